package com.drasavik.frremp4videodownloader.Modals;

import d.f.e.z.b_2;

import java.io.Serializable;

public class VideoStatus_LinkAPI implements Serializable {

    @b_2("VideoStatusAPI")
    public String videoStatusAPI;
}
