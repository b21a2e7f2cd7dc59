/*
 * Plain holder for a video's name, website and list of URL details, with no Gson mapping. All
 * three fields start null, and the getters return exactly what the setters last stored.
 */
package com.drasavik.frremp4videodownloader.Modals;

import java.util.List;

public class Video_Information {

    private String videoname;

    private String website;

    /**
     * Null until setUrlInfos is called; the getter returns the stored list itself, not a copy.
     */
    private List<UrlInformation> urlInfos;

    public List<UrlInformation> getUrlInfos() {
        return urlInfos;
    }

    public String getVideoname() {
        return videoname;
    }

    public String getWebsite() {
        return website;
    }

    public void setUrlInfos(List<UrlInformation> urlInfos) {
        this.urlInfos = urlInfos;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public void setWebsite(String website) {
        this.website = website;
    }


}
