/*
 * Reacts to an interstitial's full-screen events by updating the static state that
 * InterstitialAds.showInterstitial reads. A show marks the first show as done, raises the show
 * count and preloads the next ad; a dismiss sets isAdShown and starts an InterstitialTimer; a
 * failed show drops the ad so a later request can reload it.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.drasavik.frremp4videodownloader.Activity.AppOpenManagerNew;
import com.drasavik.frremp4videodownloader.Activity.Splash_Activity;

public class InterstitialCallback extends FullScreenContentCallback {
    /**
     * Context handed over by loadInterstitial, reused to load the next ad.
     */
    public final Context owner;

    public InterstitialCallback(Context owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("i----", "close");

        // AppOpenManagerNew.adsLoadEnabled is true while the interstitial is on screen and false
        // after it closes.
        AppOpenManagerNew.adsLoadEnabled = false;
        Log.d("googleinter---", "ad closed");
        Log.d("googleinter---", "timer start");
        Splash_Activity.isAdShown = true;
        // The timer lasts AD_DELAY and ticks every 1000 ms.
        new InterstitialTimer(Splash_Activity.AD_DELAY, 1000L).start();
        Bundle bundle = new Bundle();
        InterstitialAds.analytics.logEvent("ADS_Closed", bundle);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("googleinter---", "ad failed to show." + adError);
        // With the ad gone and adLoadFailed set, the next showInterstitial call that finds network
        // access starts a new load.
        InterstitialAds.interstitialAd = null;
        InterstitialAds.adLoadFailed = true;
        InterstitialAds.interstitialAd = null;
        InterstitialAds.adLoadFailed = true;
        Log.d("googleinter---", "faild---" + adError);
        Bundle bundle = new Bundle();
        InterstitialAds.analytics.logEvent("ADS_Failed__" + adError, bundle);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("googleinter---", "Origional_ads_show---" + Splash_Activity.adLoadAttempts);
        Splash_Activity.isAdLoaded = true;
        // adLoadAttempts is raised on every successful show; once it equals AD_LOAD_RETRY_LIMIT,
        // loadInterstitial stops loading.
        Splash_Activity.adLoadAttempts++;
        AppOpenManagerNew.adsLoadEnabled = true;
        Log.d("googleinter---", "ad show");

        InterstitialAds.loadInterstitial(this.owner);
        Bundle bundle = new Bundle();
        InterstitialAds.analytics.logEvent("ADS_Opened", bundle);
    }
}
