package com.drasavik.frremp4videodownloader.Modals;

import d.f.e.z.b_2;

import java.util.List;

public class VideoStatus_CatList {
    @b_2("Data")
    public List<Datum> data = null;
    @b_2("Message")
    public String message;
    @b_2("Total Category")
    public Integer totalCategory;

    public class Datum {
        @b_2("Index Number")
        public String category_index;
        @b_2("Category")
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
