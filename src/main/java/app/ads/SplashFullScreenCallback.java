/*
 * Tracks the splash app-open ad while it is on screen and moves the app from the splash to
 * StartActivity. When the ad shows, it sets MediaUtils.adsEnabled and isShowingAd and logs an
 * event. After a dismissal it clears the ad reference, logs an event, leaves isShowingAd true and,
 * after a 50 ms delay, starts StartActivity and finishes the current activity. A failure to show
 * moves on at once.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.Activity.SplashOpenAds;
import com.drasavik.frremp4videodownloader.Activity.StartActivity;

import app.util.MediaUtils;

public class SplashFullScreenCallback extends FullScreenContentCallback
{

   public final Activity activity;

   public SplashFullScreenCallback(Activity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onAdDismissedFullScreenContent()
   {
      SplashOpenAds.appOpenAd = null;
      Log.d("event---", "splashappopen_dismiss");
      SplashOpenAds.firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
      Bundle bundle = new Bundle();
      SplashOpenAds.firebaseAnalytics.logEvent("splashappopen_dismiss", bundle);
      Log.e("SplashAppOpenAdManager--", "onAdDismissedFullScreenContent.");
      // Left true after a dismissal; only the failure path below sets it to false.
      SplashOpenAds.isShowingAd = true;

      // The no-argument Handler posts to the looper of the thread that runs this callback.
      new Handler().postDelayed(new Runnable()
      {
         @Override
         public void run()
         {
            activity.startActivity(new Intent(activity, StartActivity.class));
            // Finishing the splash after starting StartActivity takes it out of the back stack.
            activity.finish();
         }
      }, 50);
   }

   @Override
   public void onAdFailedToShowFullScreenContent(@NonNull AdError adError)
   {
      // The ad could not be shown. The reference is dropped and isShowingAd is cleared, and the
      // splash goes on to StartActivity as it does after a dismissal.
      SplashOpenAds.appOpenAd = null;
      SplashOpenAds.isShowingAd = false;
      activity.startActivity(new Intent(activity, StartActivity.class));
      activity.finish();
   }

   @Override
   public void onAdShowedFullScreenContent()
   {
      // Set only once the ad has actually appeared.
      MediaUtils.adsEnabled = true;
      Log.d("event---", "splashappopen_show");
      Log.e("SplashAppOpenAdManager--", "splashappopen_show");
      SplashOpenAds.firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
      Bundle bundle = new Bundle();
      SplashOpenAds.firebaseAnalytics.logEvent("splashappopen_show", bundle);
      SplashOpenAds.isShowingAd = true;
   }
}
