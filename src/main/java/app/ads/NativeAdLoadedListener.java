/*
 * Native ad load callback for the online player. It destroys the ad the activity held before and
 * stores the new one, then hides tempLayout and shows the ad slot. It fills a freshly inflated
 * native_banner_google layout with headline, body, icon and call-to-action through
 * AdRequestFactory helpers. That layout is placed in the slot as its only child.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AdRequestFactory;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.drasavik.frremp4videodownloader.Activity.VidPlay_Act;
import com.drasavik.frremp4videodownloader.R;

/**
 * Puts a loaded native ad into the online player's slot, in the same way as the other native
 * listeners.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    private final VidPlay_Act activity;

    public NativeAdLoadedListener(VidPlay_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Log.e("kkkkkkk", "VideosActivity..onAdLoaded..... google small native banner.......");
        // The old ad is destroyed before its field is overwritten by the new one.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }

        activity.nativeAd = nativeAd;
        activity.tempLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.VISIBLE);

        // Inflated without a parent; it gets one when it is added to adPlaceholder below.
        NativeAdView adLayout = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_banner_google, null);
        adLayout.setIconView(adLayout.findViewById(R.id.ad_app_icon));
        adLayout.setHeadlineView(adLayout.findViewById(R.id.ad_headline));
        adLayout.setBodyView(adLayout.findViewById(R.id.ad_body));
        adLayout.setCallToActionView(adLayout.findViewById(R.id.ad_call_to_action));
        // The body is shown and filled only when bindHeadline returns non-null; otherwise it stays
        // INVISIBLE, keeping its space in the layout.
        if (AdRequestFactory.bindHeadline(nativeAd, (TextView) adLayout.getHeadlineView()) == null) {
            adLayout.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdRequestFactory.showBodyView(adLayout, View.VISIBLE)).setText(nativeAd.getBody());
        }
        if (nativeAd.getIcon() == null) {
            adLayout.getIconView().setVisibility(View.GONE);
        } else {
            AdRequestFactory.bindIcon(nativeAd, (ImageView) adLayout.getIconView(), adLayout, View.VISIBLE);
        }
        if (nativeAd.getCallToAction() == null) {
            adLayout.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdRequestFactory.showCallToActionView(adLayout, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        // Called after every asset view is registered and filled, so the ad is tied to the
        // finished layout.
        adLayout.setNativeAd(nativeAd);

        // Clearing first keeps exactly one ad layout in the slot when a later ad replaces this
        // one.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adLayout);
    }
}
