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
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.WebApplication;

import app.ads.SplashAppOpenLoadCallback;
import app.ads.SplashFullScreenCallback;
import app.util.MediaUtils;

import app.util.AdRequestFactory;

import java.util.Date;

/** Loads and shows app open ads when the app comes to the foreground. */
public class SplashOpenAds implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Ad state is static, so it is shared by all instances and survives across activities.
     * loadTime is the reference for the four-hour expiry check.
     */
    public static AppOpenAd appOpenAd = null;
    public static boolean isLoadingAd = false;
    public static boolean isShowingAd = false;

    public Activity currentActivity;
    public static FirebaseAnalytics firebaseAnalytics;
    public static boolean hasShownSplashAd = false;

    // An ad loaded more than four hours ago is treated as expired.
    public static boolean isAdAvailable() {
        // 14,400,000 ms is 4 h. loadTime starts at 0, but a null appOpenAd keeps this false until
        // an ad is stored.
        return appOpenAd != null && new Date().getTime() - loadTime < 14400000L;
    }

    public static long loadTime = 0;

    public static WebApplication application;

    /**
     * Registers for activity callbacks to track the current activity, and for process lifecycle to
     * detect the app moving to the foreground. Analytics is initialised from
     * Splash_Activity.splashActivity, so that must be set before this constructor runs;
     * AdLoader2.loadIds creates it from the splash screen.
     */
    public SplashOpenAds(WebApplication myApplication) {

        Log.d("event---", "splashappopen_call");

        firebaseAnalytics = FirebaseAnalytics.getInstance(Splash_Activity.splashActivity);
        Bundle params = new Bundle();
        firebaseAnalytics.logEvent("splashappopen_call", params);
        application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Shows the ad (if available) when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // currentActivity is null until an activity has started. Without a loaded ad this still
        // reaches the load path only.
        showAdIfAvailable(currentActivity);
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    /**
     * Shows the ad if one isn't already showing, otherwise starts loading one.
     */
    public static void showAdIfAvailable(final Activity activity) {

        AdRequestFactory.logWithFlag(AdRequestFactory.startBuilder("....isShowingAd......: "), isShowingAd, "showAdIfAvailable");

        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Log.e("SplashAppOpenAdManager--", "The app open ad is already showing.");
            return;
        }

        if (!isAdAvailable()) {

            AdRequestFactory.logWithFlag(AdRequestFactory.startBuilder("............isShowingAd........: "), isShowingAd, "kkkkkkkkk");

            // isLoadingAd prevents overlapping loads. It is set before the request starts, so a
            // second call during loading returns without loading again.
            if (!isLoadingAd && !isAdAvailable()) {

                Bundle bundle = new Bundle();
                // The content-rating extra is passed to the AdMob adapter through network extras.
                bundle.putString("max_ad_content_rating", MediaUtils.statusFlag);
                isLoadingAd = true;
                AdManagerAdRequest request = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
                AppOpenAd.load(
                        application, MediaUtils.openAppAdUnit, request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        new SplashAppOpenLoadCallback(activity));
            }
            return;
        }

        // Show the app open ad.

        Log.d("SplashAppOpenAdManager--", "Will show ad.");

        // The callback is attached before show so that dismissal and failure events are handled.
        appOpenAd.setFullScreenContentCallback(
                new SplashFullScreenCallback(activity));

        appOpenAd.show(activity);

    }
}
