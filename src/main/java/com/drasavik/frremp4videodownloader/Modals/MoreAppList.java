package com.drasavik.frremp4videodownloader.Modals;

import d.f.e.z.b_2;

import java.util.ArrayList;
import java.util.List;

public class MoreAppList {


    @b_2("DATA")
    private List<DATum> data = new ArrayList<>();
    @b_2("MESSAGE")
    private String message;


    public static class DATum {

        @b_2("ID")
        private Integer appId;

        @b_2("Icon")
        private String icon;

        @b_2("Name")
        private String name;

        @b_2("PackageName")
        private String packageName;

        public Integer getID() {
            return this.appId;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getName() {
            return this.name;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public void setID(Integer appId) {
            this.appId = appId;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }

    public List<DATum> getDATA() {
        return this.data;
    }

    public String getMESSAGE() {
        return this.message;
    }

    public void setDATA(List<DATum> data) {
        this.data = data;
    }

    public void setMESSAGE(String message) {
        this.message = message;
    }
}
