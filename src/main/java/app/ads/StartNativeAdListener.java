/*
 * Shows a native ad in StartActivity's vpn_fl_adplaceholder when one loads. The previous ad is
 * destroyed and replaced in currentNativeAd, the placeholder is made visible in place of
 * vpn_lytTempBig, and a native_google view is inflated, wired to the ad's assets and swapped into
 * the placeholder. Assets the ad lacks are hidden.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.drasavik.frremp4videodownloader.Activity.StartActivity;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;

public final class StartNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final StartActivity activity;

    public StartNativeAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {

        StartActivity activity = this.activity;
        // Destroying the held ad first keeps a single live native ad for the activity.
        NativeAd nativeAd2 = activity.currentNativeAd;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        activity.currentNativeAd = nativeAd;
        Log.d("event---","videodownloadre_google_forNativeAd");
        // Once the placeholder is visible, later ads skip this swap.
        if (this.activity.vpn_fl_adplaceholder.getVisibility() == View.GONE) {
            this.activity.vpn_fl_adplaceholder.setVisibility(View.VISIBLE);
            this.activity.vpn_lytTempBig.setVisibility(View.GONE);
        }
        NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.native_google, null);
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        MediaView adMedia = (MediaView) nativeAdView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = adMedia.getLayoutParams();
        // A fifth of the screen height, e.g. 2000 gives 400 pixels; width -1 is MATCH_PARENT.
        layoutParams.height = this.activity.screenHeight / 5;
        layoutParams.width = -1;
        adMedia.setLayoutParams(layoutParams);
        nativeAdView.setMediaView(adMedia);
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        // 8 is View.GONE, so a missing icon frees its space; body and call-to-action use 4,
        // View.INVISIBLE, which keeps their space in the layout.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(8);
        } else {
            AdRequestFactory.bindIcon(nativeAd, (ImageView) nativeAdView.getIconView(), nativeAdView, View.VISIBLE);
        }

        // The body is hidden when bindHeadline returns null, not when the body text itself is
        // missing.
        if (AdRequestFactory.bindHeadline(nativeAd, (TextView) nativeAdView.getHeadlineView()) == null) {
            nativeAdView.getBodyView().setVisibility(4);
        } else {
            ((TextView) AdRequestFactory.showBodyView(nativeAdView, View.VISIBLE)).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(4);
        } else {
            ((TextView) AdRequestFactory.showCallToActionView(nativeAdView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }

        nativeAdView.setNativeAd(nativeAd);
        // Clearing first leaves just the new ad view in the placeholder.
        this.activity.vpn_fl_adplaceholder.removeAllViews();
        this.activity.vpn_fl_adplaceholder.addView(nativeAdView);
    }


}
