/*
 * Holds one page of a paged video list as decoded by Gson: page counters plus a "Data" array of
 * videos. The JSON keys contain spaces and a slash, so every mapped field needs @SerializedName.
 */
package com.drasavik.frremp4videodownloader.Modals;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoStatus_AllList {

    @SerializedName("Current Page")
    public Integer currentPage;
    @SerializedName("Data")
    public List<Datum> data = null;
    @SerializedName("Message")
    public String message;
    @SerializedName("Records/Page")
    public Integer recordsPage;
    @SerializedName("Total Pages")
    public Integer totalPages;
    @SerializedName("Total Records")
    public Integer totalRecords;

    public Integer getCurrentPage() {
        return this.currentPage;
    }

    public List<Datum> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public Integer getRecordsPage() {
        return this.recordsPage;
    }

    public Integer getTotalPages() {
        return this.totalPages;
    }

    public Integer getTotalRecords() {
        return this.totalRecords;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecordsPage(Integer recordsPage) {
        this.recordsPage = recordsPage;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * Static nested, so Gson can build items without an outer instance.
     */
    public static class Datum {

        @SerializedName("Category")
        public String category;
        public String Duration;

        @SerializedName("ID")
        public Integer iD;

        @SerializedName("Index Number")
        public Integer indexNumber;

        /**
         * Matched by the key "size"; as a primitive it stays 0 when absent, so a missing size
         * cannot be told from zero.
         */
        public long size;

        @SerializedName("Thumb")
        public String thumb;

        @SerializedName("Title")
        public String title;

        @SerializedName("Video")
        public String video;

        public String getCategory() {
            return this.category;
        }

        public String getDuration() {
            return this.Duration;
        }

        public Integer getID() {
            return this.iD;
        }

        public Integer getIndexNumber() {
            return this.indexNumber;
        }

        public long getSize() {
            return this.size;
        }

        public String getThumb() {
            return this.thumb;
        }

        public String getTitle() {
            return this.title;
        }

        public String getVideo() {
            return this.video;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setDuration(String duration) {
            this.Duration = duration;
        }

        public void setID(Integer iD) {
            this.iD = iD;
        }

        public void setIndexNumber(Integer indexNumber) {
            this.indexNumber = indexNumber;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
