package com.drasavik.frremp4videodownloader.Modals;

/**
 * One download option of a video: its url and the format (quality) label shown for it.
 */
public class UrlInformation {

    private String url;

    /**
     * The label shown for this option; url is the address it stands for.
     */
    private String format;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
