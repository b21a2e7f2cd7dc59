package com.drasavik.frremp4videodownloader.Modals;

import d.f.e.z.b_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoStatus_MainUrl implements Serializable{
    @b_2("APIlinks")
    public List<VideoStatus_LinkAPI> aPIlinks = new ArrayList();
}
