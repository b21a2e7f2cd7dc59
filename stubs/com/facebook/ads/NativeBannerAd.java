package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network SDK: a native banner ad. loadAd reports it loaded to
 * its listener on the main looper, after the caller returns (no network).
 */
public class NativeBannerAd implements Ad {

    private NativeAdListener adListener;

    /**
     * placementId is ignored; the SDK loads that placement.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded(NativeBannerAd.this);
                }
            }
        });
    }
}
