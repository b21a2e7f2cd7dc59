/*
 * Keeps a single app-open ad in a static field, loads it through the Google Mobile Ads SDK and
 * shows it over the latest started or resumed activity when the whole process comes back to the
 * foreground. The constructor registers the object twice. Per-activity callbacks keep
 * currentActivity up to date, and the process lifecycle observer runs the show logic in onStart,
 * then asks for another ad. A process pause copies MediaUtils.adsLoad into
 * MediaUtils.skipAppOpenAd, so a flag set before the app goes to the background suppresses the ad
 * on the next start. The static appOpenAd and isShowingAd are shared by the show callbacks and
 * every instance.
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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.drasavik.frremp4videodownloader.WebApplication;

import app.util.MediaUtils;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
   /**
    * Null means no ad is held; it is cleared after a dismissal or a failed show so the next loadAd
    * call fetches a fresh one.
    */
   public static AppOpenAd appOpenAd = null;
   public AppOpenAd.AppOpenAdLoadCallback loadCallback;
   public final WebApplication application;
   /**
    * The activity the ad is shown over, set on every start and resume.
    */
   public Activity currentActivity;

   /**
    * True from the moment the ad reports it is on screen until it is dismissed; onStart checks it
    * so a second show is not started over a visible ad.
    */
   public static boolean isShowingAd = false;



   /**
    * Without these two registrations currentActivity would stay null and onStart and onPause would
    * never be called.
    */
   public AppOpenManager(WebApplication webApplication) {
       Log.e("llll____Final", "111...AppOpenManager: ");
      this.application = webApplication;
      this.application.registerActivityLifecycleCallbacks(this);
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
   }

   /**
    * Does nothing while an ad is held; the result arrives later in AdLoadCallback, which stores it
    * in the static field.
    */
   public void loadAd() {
       Log.e("llll.....", "........appOpenAd ::: " + appOpenAd);
       if (appOpenAd == null) {
           this.loadCallback = new AppOpenManager.AdLoadCallback();
           AdRequest adRequest = new AdRequest.Builder().build();
           AppOpenAd.load(this.application, MediaUtils.openAppAdUnit, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
       }
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      // This runs when any activity is destroyed, not only the stored one; the next start or
      // resume sets the field again.
      this.currentActivity = null;
   }

   @Override
   public void onActivityPaused(Activity activity) {
   }

   @Override
   public void onActivityResumed(Activity activity) {
      this.currentActivity = activity;
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public void onActivityStarted(Activity activity) {
      this.currentActivity = activity;
   }

   @Override
   public void onActivityStopped(Activity activity) {
   }

   public class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
      @Override
      public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
         // A failure only logs and leaves appOpenAd null, so the next onStart tries again through
         // loadAd.
         Log.e("llll____", "loadAdError :::: " + loadAdError.getMessage());
      }

      @Override
      public void onAppOpenAdLoaded(AppOpenAd ad) {
         Log.e("llll............", "onAppOpenAdLoaded: ");
         AppOpenManager.appOpenAd = ad;
         (new Date()).getTime();
      }
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
   public void onPause() {
       Log.e("llll...App_onstart", "onPause...ads_load ::: " + MediaUtils.adsLoad);
       // Records at background time what the exit screen chose: adsLoad true makes the next
       // onStart skip the ad, false allows it.
       if(!MediaUtils.adsLoad){
           MediaUtils.skipAppOpenAd = false;
       }else {
           MediaUtils.skipAppOpenAd = true;
       }

   }

   @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
   public void onResume() {
       Log.e("llll...App_onstart", "onResume");
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public void onStart() {
       Log.e("llll.....", "...onStart......::: "+isShowingAd);
       Log.e("llll.....", "...onStart......appOpenAd ::: "+appOpenAd);
       // Both conditions must hold to show; in every case loadAd runs at the end, and it does
       // nothing while the unshown ad is still held.
       if (!isShowingAd && appOpenAd != null) {
           Log.e("llll=======AppOpen", "Will show ad.");
           // The ad is skipped while the app is being left through the exit screen
           if (!MediaUtils.skipAppOpenAd) {
               appOpenAd.show(currentActivity, new FullScreenContentCallback() {
                   @Override
                   public void onAdFailedToShowFullScreenContent(AdError adError) {
                       Log.e("llll.....", "show.......adError......::: "+adError.getMessage());
                       // the ad that could not show is dropped for a fresh one
                       appOpenAd = null;
                       loadAd();
                   }

                   @Override
                   public void onAdDismissedFullScreenContent() {
                       Log.e("llll.....", "show.......onAdDismissedFullScreenContent......");
                       // Dismissal clears both the ad and the flag before requesting the next one,
                       // so the following foreground start can show again.
                       appOpenAd = null;
                       isShowingAd = false;
                       loadAd();
                   }

                   @Override
                   public void onAdShowedFullScreenContent() {
                       Log.e("llll.....", "show.......onAdShowedFullScreenContent......");
                       isShowingAd = true;
                   }
               });
           }
           Log.e("llll..App_onstart", "onStart");
       }
       Log.e("llll=======AppOpen", "Can not show ad.");
       loadAd();
       Log.e("llll...App_onstart", "onStart");
   }
}
