package app.shared.core.ads;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAdView;
import com.drasavik.frremp4videodownloader.Activity.Back_Activity;

/**
 * Shows the exit screen's native banner in its ad container once it has loaded, in place of the
 * temporary layout; on a failure the ad area is hidden.
 */
public class BackNativeAdListener implements NativeAdListener {
    public final Back_Activity activity;

    public BackNativeAdListener(Back_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Back_Activity", "native banner onError: " + adError.getErrorMessage());
        // Hiding bottomFrame removes the whole ad area, so a failed banner leaves no empty space
        // where the ad would be.
        activity.bottomFrame.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the banner this screen asked for is shown.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            return;
        }
        activity.tempLayout.setVisibility(View.GONE);
        // Cleared first so that a second load replaces the banner instead of stacking another one
        // under it.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(NativeBannerAdView.render(activity, activity.nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
