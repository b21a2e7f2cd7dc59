package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: ad events of an AdView or AdLoader; every method is a
 * no-op for the app to override.
 */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
