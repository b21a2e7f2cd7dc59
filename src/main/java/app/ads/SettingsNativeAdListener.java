/*
 * Fills Setting_Activity's ad slot when a native ad arrives. It destroys the previously held ad,
 * stores the new one, inflates the native_google layout, registers its icon, headline, body, media
 * and call-to-action views, hides the parts the ad has no content for, and swaps the filled view
 * into adPlaceholderLayout.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.drasavik.frremp4videodownloader.Activity.Setting_Activity;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;

public final class SettingsNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final Setting_Activity activity;

    public SettingsNativeAdListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {

        Setting_Activity activity = this.activity;

        // Just one native ad is kept; the old one is destroyed before the field is overwritten.
        NativeAd nativeAd2 = activity.nativeAd;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }

        activity.nativeAd = nativeAd;
        // When the placeholder is GONE it is shown and big_lyttemp hidden; once visible, later ads
        // skip this swap.
        if (activity.adPlaceholderLayout.getVisibility() == View.GONE) {
            activity.adPlaceholderLayout.setVisibility(View.VISIBLE);
            activity.big_lyttemp.setVisibility(View.GONE);
        }

        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_google, null);

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        // Media height is a fifth of the activity's top value, e.g. top 2000 gives 400 pixels;
        // width -1 is MATCH_PARENT.
        params.height = this.activity.top / 5;
        params.width = -1;
        mediaView.setLayoutParams(params);
        adView.setMediaView(mediaView);

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdRequestFactory.bindIcon(nativeAd, (ImageView) adView.getIconView(), adView, 0);
        }

        // The body's visibility follows the headline result: when bindHeadline returns null, the
        // body is hidden but keeps its space.
        if (AdRequestFactory.bindHeadline(nativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdRequestFactory.showBodyView(adView, 0)).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdRequestFactory.showCallToActionView(adView, 0)).setText(nativeAd.getCallToAction());
        }

        adView.setNativeAd(nativeAd);
        // Clearing first leaves just the new ad view in the slot.
        this.activity.adPlaceholderLayout.removeAllViews();
        this.activity.adPlaceholderLayout.addView(adView);
    }
}
