/*
 * Gson model of a reply whose "token" value lands in the field tokan, Serializable.
 */
package com.drasavik.frremp4videodownloader.Modals;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoStatus_Tokan implements Serializable {

    @SerializedName("token")
    public String tokan;
}
