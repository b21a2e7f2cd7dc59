/*
 * Gson model of one "APIlinks" entry holding a "VideoStatusAPI" string, Serializable so it can
 * travel in serialized form.
 */
package com.drasavik.frremp4videodownloader.Modals;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoStatus_LinkAPI implements Serializable {

    @SerializedName("VideoStatusAPI")
    public String videoStatusAPI;
}
