/*
 * Holds a Gson-decoded reply with a "DATA" array of app entries and a "MESSAGE" string.
 * @SerializedName maps the JSON's upper-case keys onto the camel-case fields, and plain getters
 * and setters expose them.
 */
package com.drasavik.frremp4videodownloader.Modals;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MoreAppList {


    @SerializedName("DATA")
    private List<DATum> data = new ArrayList<>();
    @SerializedName("MESSAGE")
    private String message;


    /**
     * Static nested, so Gson can create entries without an enclosing MoreAppList.
     */
    public static class DATum {

        @SerializedName("ID")
        private Integer appId;

        @SerializedName("Icon")
        private String icon;

        @SerializedName("Name")
        private String name;

        @SerializedName("PackageName")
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
