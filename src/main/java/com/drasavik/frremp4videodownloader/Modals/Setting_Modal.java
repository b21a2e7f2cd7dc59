/*
 * Holds the download and display options as plain fields whose initializers are the defaults, so a
 * new instance already carries them. Most options have a getter and a setter; retryDownload has
 * only a getter.
 */
package com.drasavik.frremp4videodownloader.Modals;

/**
 * The app settings, stored as one JSON string by SettingsStore. The field values are the defaults
 * used until something is saved: no download limit (the maximum, 6), notifications and mobile data
 * on.
 */
public class Setting_Modal {
    /**
     * Defaults to 6; it is paired with downloadLimit, which starts false.
     */
    private int maximumDownload = 6;
    private boolean downloadLimit = false;
    private boolean downloadingNotification = true;
    private boolean mobile = true;
    /**
     * No setter, so on a fresh instance this stays true, and no method here can turn it off.
     */
    private boolean retryDownload = true;
    private boolean block = false;
    private boolean sheet = false;
    private boolean queue = false;

    public int getMaximumDownload() {
        return maximumDownload;
    }

    public void setMaximumDownload(int maximumDownload) {
        this.maximumDownload = maximumDownload;
    }

    public boolean isDownloadLimit() {
        return downloadLimit;
    }

    public void setDownloadLimit(boolean downloadLimit) {
        this.downloadLimit = downloadLimit;
    }

    public boolean isDownloadingNotification() {
        return downloadingNotification;
    }

    public void setDownloadingNotification(boolean downloadingNotification) {
        this.downloadingNotification = downloadingNotification;
    }

    public boolean isMobile() {
        return mobile;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }

    public boolean isRetryDownload() {
        return retryDownload;
    }

    public boolean isBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public boolean isSheet() {
        return sheet;
    }

    public void setSheet(boolean sheet) {
        this.sheet = sheet;
    }

    public boolean isQueue() {
        return queue;
    }

    public void setQueue(boolean queue) {
        this.queue = queue;
    }
}
