package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK: an ad that can be loaded.
 */
public interface Ad {

    void loadAd();
}
