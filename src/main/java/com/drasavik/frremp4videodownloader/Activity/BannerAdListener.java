package com.drasavik.frremp4videodownloader.Activity;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAdView;

/**
 * Shows the older player's native banner in its ad container once it has loaded, in place of the
 * temporary layout; on a failure the ad area is hidden.
 */
public class BannerAdListener implements NativeAdListener {
    public final VidPlay_Activity activity;

    public BannerAdListener(VidPlay_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("VidPlay_Activity", "native banner onError: " + adError.getErrorMessage());
        // Hiding bottomLayout removes the whole ad area, so a failed banner leaves no empty space.
        activity.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the banner this screen asked for is shown.
        if (activity.bannerAd == null || activity.bannerAd != ad) {
            return;
        }
        activity.tempLayout.setVisibility(View.GONE);
        // Cleared first so that a second load replaces the banner instead of adding a second one.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(NativeBannerAdView.render(activity, activity.bannerAd, NativeBannerAdView.Type.HEIGHT_100));
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
