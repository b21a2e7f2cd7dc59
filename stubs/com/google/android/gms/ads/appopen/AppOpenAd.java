package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK: a full-screen app-open ad. load delivers a plain ad;
 * show reports shown, then dismissed, to the FullScreenContentCallback. Callbacks arrive on the
 * main looper, after the caller returns (no network, nothing drawn).
 */
public class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private FullScreenContentCallback fullScreenContentCallback;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, final AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds, ignoring ad unit, request and orientation; the real SDK fetches
                // an ad and may call onAdFailedToLoad instead.
                loadCallback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdShowedFullScreenContent();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fullScreenContentCallback != null) {
                            fullScreenContentCallback.onAdDismissedFullScreenContent();
                        }
                    }
                });
            }
        });
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
        show(activity);
    }

    /**
     * Both generations of the load callback: onAdLoaded/onAdFailedToLoad, which by default pass on
     * to the older onAppOpenAdLoaded/onAppOpenAdFailedToLoad.
     */
    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd appOpenAd) {
            onAppOpenAdLoaded(appOpenAd);
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
            onAppOpenAdFailedToLoad(loadAdError);
        }

        public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
