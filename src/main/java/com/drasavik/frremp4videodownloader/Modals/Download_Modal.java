/*
 * Holds one download record, built either with the full constructor or empty and then filled.
 * Progress fields such as currentSize, percent, progress, speed and isInPause have setters, so the
 * same object can be updated as a download runs. fileId, icon and url can only be set through the
 * constructor, or for fileId by direct assignment.
 */
package com.drasavik.frremp4videodownloader.Modals;

/**
 * One row of the download-record store (table downloadFileDetails): fileId is its _id, downloadId
 * the FileDownloader task id (0 once finished), isInPause 0 running, 1 paused, 2 waiting for a
 * retry, 4 queued over the download limit.
 */
public class Download_Modal {
    /**
     * Public and without a setter; the no-argument constructor leaves it 0.
     */
    public int fileId;
    private String name;
    private String icon;
    private String url;
    private int downloadId;
    private double totalSize;
    private double currentSize;
    private int percent;
    private int progress;
    private int speed;
    /**
     * The no-argument constructor leaves this 0, which reads as a running download under the codes
     * listed above.
     */
    private int isInPause;
    private String localFilePath;
    private String lastModification;

    /**
     * Every number starts at 0 and every string at null; icon and url have no setter, so on an
     * object made this way they stay null.
     */
    public Download_Modal() {
    }

    /**
     * Arguments follow the field order; the two adjacent doubles and the run of adjacent ints can
     * be swapped without any compile error, so check the order at each call.
     */
    public Download_Modal(int fileId, String name, String icon, String url, int downloadId, double totalSize,
                          double currentSize, int percent, int progress, int speed, int isInPause,
                          String localFilePath, String lastModification) {
        this.fileId = fileId;
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.downloadId = downloadId;
        this.totalSize = totalSize;
        this.currentSize = currentSize;
        this.percent = percent;
        this.progress = progress;
        this.speed = speed;
        this.isInPause = isInPause;
        this.localFilePath = localFilePath;
        this.lastModification = lastModification;
    }

    public int getFileId() {
        return fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public double getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(double totalSize) {
        this.totalSize = totalSize;
    }

    public double getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(double currentSize) {
        this.currentSize = currentSize;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getIsInPause() {
        return isInPause;
    }

    public void setIsInPause(int isInPause) {
        this.isInPause = isInPause;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getLastModification() {
        return lastModification;
    }

    public void setLastModification(String lastModification) {
        this.lastModification = lastModification;
    }
}
