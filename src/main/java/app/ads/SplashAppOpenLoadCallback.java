/*
 * Receives the result of loading the splash app-open ad and records it in the static fields of
 * SplashOpenAds. Both outcomes clear isLoadingAd and log a Firebase Analytics event with an empty
 * bundle. A failure sets hasShownSplashAd to true and logs the error message. A success stores the
 * ad, sets hasShownSplashAd to false and stamps loadTime.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.Activity.SplashOpenAds;

import java.util.Date;

public class SplashAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback
{

   public final Context context;

   public SplashAppOpenLoadCallback(Context context)
   {
      this.context = context;
   }

   @Override
   public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
   {
      Log.d("event---", "splashappopen_failed");
      // The analytics instance is fetched again on each callback and stored in the shared static
      // field.
      SplashOpenAds.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
      Bundle bundle = new Bundle();
      SplashOpenAds.firebaseAnalytics.logEvent("splashappopen_failed", bundle);

      SplashOpenAds.isLoadingAd = false;
      SplashOpenAds.hasShownSplashAd = true;

      Log.e("SplashAppOpenAdManager--", "onAdFailedToLoad: " + loadAdError.getMessage());
   }

   @Override
   public void onAdLoaded(@NonNull AppOpenAd ad)
   {
      SplashOpenAds.appOpenAd = ad;
      SplashOpenAds.isLoadingAd = false;
      SplashOpenAds.hasShownSplashAd = false;

      // loadTime is the current time in milliseconds since the epoch, as given by Date.getTime.
      SplashOpenAds.loadTime = (new Date()).getTime();
      Log.d("event---", "splashappopen_loaded");
      SplashOpenAds.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
      Bundle bundle = new Bundle();
      SplashOpenAds.firebaseAnalytics.logEvent("splashappopen_loaded", bundle);

      Log.e("SplashAppOpenAdManager--", "onAdLoaded.");
   }
}
