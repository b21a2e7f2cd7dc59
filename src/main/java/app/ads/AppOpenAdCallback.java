package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.drasavik.frremp4videodownloader.Activity.AppOpenManagerNew;

/**
 * Full-screen callback for the app-open ad; it keeps the shared static ad state in
 * AppOpenManagerNew in step with what is on screen.
 */
public class AppOpenAdCallback extends FullScreenContentCallback {

    private final AppOpenManagerNew activity;

    public AppOpenAdCallback(AppOpenManagerNew activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Drop the shown ad and load the next one.
        Log.e("kkk...", "onAdDismissedFullScreenContent: " );
        // Clearing the static ad first means no dismissed ad is shown again before loadAd replaces
        // it.
        AppOpenManagerNew.appOpenAd = null;
        AppOpenManagerNew.isShowingAd = false;
        activity.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // On a failure to show, neither isShowingAd nor appOpenAd is changed.
        Log.e("kkk...", "onAdFailedToShowFullScreenContent: " );
        // Called when fullscreen content failed to show.
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.e("kkk...", "onAdShowedFullScreenContent: " );
        // Set while the ad covers the screen so callers can avoid showing a second one.
        AppOpenManagerNew.isShowingAd = true;
    }
}
