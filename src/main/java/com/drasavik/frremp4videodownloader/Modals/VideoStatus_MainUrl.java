/*
 * Gson model of a reply whose "APIlinks" array holds link entries, Serializable along with its
 * items.
 */
package com.drasavik.frremp4videodownloader.Modals;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoStatus_MainUrl implements Serializable{
    @SerializedName("APIlinks")
    public List<VideoStatus_LinkAPI> aPIlinks = new ArrayList();
}
