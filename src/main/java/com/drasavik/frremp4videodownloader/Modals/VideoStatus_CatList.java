/*
 * Holds the category list decoded by Gson: a "Data" array of index-and-name pairs, a "Message"
 * string and a "Total Category" count. Items have no accessors, so callers read their fields
 * directly.
 */
package com.drasavik.frremp4videodownloader.Modals;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoStatus_CatList {
    @SerializedName("Data")
    public List<Datum> data = null;
    @SerializedName("Message")
    public String message;
    @SerializedName("Total Category")
    public Integer totalCategory;

    /**
     * Non-static inner class, unlike the other models' item types.
     */
    public class Datum {
        @SerializedName("Index Number")
        public String category_index;
        @SerializedName("Category")
        public String category_name;
    }

    public List<Datum> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public Integer getTotalCategory() {
        return this.totalCategory;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotalCategory(Integer totalCategory) {
        this.totalCategory = totalCategory;
    }
}
