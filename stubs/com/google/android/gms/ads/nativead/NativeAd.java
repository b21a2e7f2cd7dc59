package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Google Mobile Ads SDK: a loaded native ad. The stand-in ad has a headline, a
 * body and a call-to-action word, and no icon.
 */
public class NativeAd {

    public String getHeadline() {
        // Fixed text; real ads return their own.
        return "Sample ad";
    }

    public String getBody() {
        return "This is a sample native ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public void destroy() {
    }

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
