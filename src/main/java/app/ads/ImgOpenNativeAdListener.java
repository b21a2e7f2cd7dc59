/*
 * Shows a native ad in the activity's ad slot once one has loaded. Each load destroys the ad the
 * activity already holds and stores the new one in the shared nativeAd field. It then hides
 * tempLayout, shows the placeholder and inflates a banner view. Headline, body, icon and call to
 * action are bound through AdRequestFactory helpers before the view replaces whatever the slot
 * held.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.drasavik.frremp4videodownloader.Activity.Img_Open_Activity;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;

import java.util.Objects;

public class ImgOpenNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Img_Open_Activity activity;

    public ImgOpenNativeAdListener(Img_Open_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativead) {
        Log.e("kkkkkkk", "VideosActivity..onAdLoaded..... google small native banner.......");
        // The previous ad is destroyed before the field is overwritten, so the replaced ad is
        // released rather than simply dropped.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativead;
        activity.tempLayout.setVisibility(View.GONE);
        activity.adPlaceholderLayout.setVisibility(View.VISIBLE);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_banner_google, null);
        Objects.requireNonNull(activity);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // The body view's visibility follows the result of bindHeadline. When that helper returns
        // null the body is made INVISIBLE; otherwise it is made visible and given the ad's body
        // text.
        if (AdRequestFactory.bindHeadline(nativead, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdRequestFactory.showBodyView(adView, View.VISIBLE)).setText(nativead.getBody());
        }

        // A missing icon collapses its view with GONE, while a missing call to action below only
        // becomes INVISIBLE and keeps its space.
        if (nativead.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdRequestFactory.bindIcon(nativead, (ImageView) adView.getIconView(), adView, 0);
        }

        if (nativead.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdRequestFactory.showCallToActionView(adView, View.VISIBLE)).setText(nativead.getCallToAction());
        }
        // The ad is attached only after every asset view is registered, so the view holds the full
        // set of assets when it receives the ad.
        adView.setNativeAd(nativead);
        // Clearing the slot first keeps a single ad view in it across repeated loads.
        activity.adPlaceholderLayout.removeAllViews();
        activity.adPlaceholderLayout.addView(adView);
    }
}
