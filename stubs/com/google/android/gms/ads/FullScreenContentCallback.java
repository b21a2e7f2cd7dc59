package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: events of a full-screen (interstitial or app-open) ad;
 * every method is a no-op for the app to override.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
