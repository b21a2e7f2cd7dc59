/*
 * Keeps one app-open ad in a static field, loads it on request, and shows it when the whole app
 * comes back to the foreground. The constructor registers the instance for per-activity callbacks
 * and for process-wide lifecycle events. The activity callbacks track currentActivity, which is
 * where the ad is shown. The process events drive onPause and onStart. onPause copies
 * adsLoadEnabled into showAdOnStart, and onStart reads that flag to decide whether a fresh ad is
 * shown; otherwise onStart starts a load. An ad counts as fresh for four hours after loadTime.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.drasavik.frremp4videodownloader.WebApplication;

import app.util.MediaUtils;

import java.util.Date;

public class AppOpenManagerNew implements LifecycleObserver, Application.ActivityLifecycleCallbacks  {

    /**
     * Static, so every instance shares it. Null means no ad is loaded; it is set back to null
     * after dismissal or a failed show, which makes isAdAvailable false and lets loadAd request a
     * new one.
     */
    public static AppOpenAd appOpenAd;
    /**
     * showAdOnStart is rewritten from adsLoadEnabled on every process pause and read on the next
     * process start.
     */
    static public boolean adsLoadEnabled = true,showAdOnStart = true;
    public Activity currentActivity;
    /**
     * Set true only once the ad is on screen and cleared only on dismissal; while true, onStart
     * neither shows nor loads.
     */
    public static boolean isShowingAd = false;
    public WebApplication application;
    /**
     * Both registrations happen here, so one instance per application is enough to receive
     * activity and process events.
     */
    public AppOpenManagerNew(WebApplication application1) {
        this.application = application1;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Returns early while a fresh ad exists, so repeated calls do not replace it. A failed load
     * leaves appOpenAd as it was, and the next process start retries through onStart's else
     * branch.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManagerNew.appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };

        Bundle extras = new Bundle();
        // Same content-rating extra as the native ad request in Download_Activity, both taken from
        // MediaUtils.statusFlag.
        extras.putString("max_ad_content_rating", MediaUtils.statusFlag);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        AppOpenAd.load(
                application,
                MediaUtils.openAppAdUnitAlt, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // An ad is shown only when showAdOnStart is false, i.e. when adsLoadEnabled was false at
        // the last process pause; with it true, the loaded ad is kept unused.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            if (!showAdOnStart) {
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable() returns false.
                                AppOpenManagerNew.appOpenAd = null;
                                isShowingAd = false;

                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // the ad that could not show is dropped for a fresh one
                                AppOpenManagerNew.appOpenAd = null;
                                loadAd();

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;
                            }
                        };

                // Needs currentActivity to be non-null, which depends on an activity having been
                // started or resumed since the last destroy.
                appOpenAd.show(currentActivity);
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            }
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.d("AppOpenManager", "onPause...ads_load ::: "+adsLoadEnabled);
        if (!adsLoadEnabled) {
            showAdOnStart = false;
        } else {
            showAdOnStart = true;
        }
    }

    /**
     * Checks that an ad is loaded and was loaded less than four hours ago.
     */
    public long loadTime = 0;
    /**
     * The limit is 1000*60*60*4 = 14,400,000 ms. For example, an ad loaded 3 hours ago (10,800,000
     * ms) is still available, while one loaded 5 hours ago is not. With no ad, the null check
     * fails first whatever loadTime holds.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && (new Date()).getTime() - loadTime < (1000*60*60*4);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the tracked one.
        currentActivity = null;
    }
}
