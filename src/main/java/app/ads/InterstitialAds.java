/*
 * Loads and shows one AdMob interstitial at a time, keeping the ad and its load state in static
 * fields shared with InterstitialCallback and the counters on Splash_Activity. loadInterstitial
 * requests an ad and, on success, attaches an InterstitialCallback whose show and dismiss events
 * update those counters and start the next load. showInterstitial shows the first ad as soon as
 * one is ready, while later requests are counted and gated. When no ad is held and the last load
 * failed, a request with network access starts a new load instead of showing.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.Activity.Splash_Activity;

import app.util.MediaUtils;
import app.util.AdRequestFactory;

public class InterstitialAds {
    /**
     * Set by a failed load or a failed show and cleared by a successful load; showInterstitial
     * starts a reload only while it is true.
     */
    public static boolean adLoadFailed = false;
    public static InterstitialAd interstitialAd = null;
    /**
     * Assigned on every load and show call; InterstitialCallback logs through it, which works
     * because a callback exists only after loadInterstitial has set it.
     */
    public static FirebaseAnalytics analytics;

    public static void loadInterstitial(Context context) {

        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("ADS_Int", bundle);
        // Loading stops once adLoadAttempts reaches AD_LOAD_RETRY_LIMIT; the counter goes up on each
        // show, so this caps how many ads are shown.
        if (Splash_Activity.adLoadAttempts == Splash_Activity.AD_LOAD_RETRY_LIMIT) {
            analytics.logEvent("ADS_return_init", bundle);
            Log.d("googleinter---", "return init");
            return;
        }
        // Set as soon as a load is requested, before its result arrives, so it stays true even if
        // that load fails.
        MediaUtils.adsLoaded = true;

        Log.d("googleinter---", "init");
        Bundle bundle2 = new Bundle();
        AdRequest adRequestFactory = AdRequestFactory.buildRequest(bundle2,"max_ad_content_rating", MediaUtils.statusFlag,AdMobAdapter.class, bundle2);

        // The load finishes asynchronously; until one of these callbacks runs, interstitialAd
        // stays as it was and adLoadFailed keeps its old value.
        InterstitialAd.load(context, MediaUtils.interstitialAdUnit, adRequestFactory, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("googleinter---", loadAdError.getMessage());
                interstitialAd = null;
                adLoadFailed = true;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd2) {
                adLoadFailed = false;
                Log.d("googleinter---", "loaded");
                interstitialAd = interstitialAd2;
                // The callback keeps this context and uses it to load the next ad once this one is
                // shown.
                interstitialAd2.setFullScreenContentCallback(new InterstitialCallback(context));

            }
        });
    }

    public static void showInterstitial(Activity activity, String str) {

        Log.d("googleinter---", "req");
        analytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        analytics.logEvent("ADS_req", bundle);
        analytics.logEvent("ADS_req__" + str, bundle);
        // isAdLoaded turns true on the first successful show, so this branch covers every request
        // until then.
        if (!Splash_Activity.isAdLoaded) {
            Log.d("googleinter---", "adclick_firsttime");
            if (interstitialAd != null) {
                Log.d("googleinter---", "Show call");
                interstitialAd.show(activity);
                analytics.logEvent("ADS_show_firsttime", bundle);
                analytics.logEvent("ADS_show_firsttime" + str, bundle);
                analytics.logEvent("ADS_Tootal_show_", bundle);
            } else if (isNetworkAvailable(activity) && adLoadFailed) {
                analytics.logEvent("ADS_Show_Error" + str, bundle);
                loadInterstitial(activity);
            }
        } else {
            // After the first show, each request counts; an ad shows only after more than
            // AD_FALLBACK_LIMIT requests, outside the cool-down, and below the cap, and the count
            // then goes back to 0.
            Splash_Activity.adDismissCount++;
            boolean z = true;
            Log.d("googleinter---", "adclick_---" + Splash_Activity.adDismissCount);
            if (interstitialAd != null) {
                // For example, with AD_FALLBACK_LIMIT 2, the third request is the first that can
                // show an ad.
                if (Splash_Activity.isAdShown || Splash_Activity.adDismissCount <= Splash_Activity.AD_FALLBACK_LIMIT || Splash_Activity.adLoadAttempts == Splash_Activity.AD_LOAD_RETRY_LIMIT) {
                    Log.e("AdsShowornot", "...............false..........:");
                    z = false;
                } else {
                    Splash_Activity.adDismissCount = 0;
                    Log.e("AdsShowornot", "...............true..........:");
                }
                if (z) {
                    interstitialAd.show(activity);
                    analytics.logEvent("ADS_show_", bundle);
                    analytics.logEvent("ADS_show_" + str, bundle);
                    analytics.logEvent("ADS_Tootal_show_", bundle);
                    return;
                }
                // A held ad that may not show yet is kept for a later request, and no reload
                // happens.
                return;
            }
            // The request count is not reset on this path, so it keeps rising across requests that
            // find no ad.
            if (isNetworkAvailable(activity) && adLoadFailed) {
                analytics.logEvent("ADS_Show_Second_Error" + str, bundle);
                loadInterstitial(activity);
            }
        }
    }

    public static boolean isNetworkAvailable(Activity activity) {
        // "connectivity" is the Context.CONNECTIVITY_SERVICE name; a missing active network counts
        // as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
