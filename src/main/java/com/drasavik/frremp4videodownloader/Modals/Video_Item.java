package com.drasavik.frremp4videodownloader.Modals;

/**
 * A video found on a web page: its file name, its extension (type) and its link.
 */
public class Video_Item {

    private String name;

    private String type;

    private String link;

    /**
     * Only name can change after construction; type and link have no setters.
     */
    public Video_Item(String name, String type, String link) {
        this.name = name;
        this.type = type;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
