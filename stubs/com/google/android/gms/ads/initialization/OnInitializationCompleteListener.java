package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK: called back when MobileAds.initialize has finished.
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
