/*
 * Receives each loaded native ad for the history screen, stores it on the fragment, hides the
 * placeholder, and fills an inflated ad view before placing it in the ad container. Headline,
 * body, icon and call to action are bound through AdRequestFactory helpers, and each missing part
 * is hidden rather than shown.
 */
package app.history;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;

import java.util.Objects;

public class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final HistoryFragment fragment;

    public NativeAdListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
        Log.e("kkkkkkk", "VideosActivity..onAdLoaded..... google small native banner.......");
        // The ad the fragment already holds is destroyed before being replaced, so only the latest
        // ad stays referenced.
        if (this.fragment.nativeAd != null) {
            this.fragment.nativeAd.destroy();
        }
        this.fragment.nativeAd = nativeAd;
        this.fragment.rl.setVisibility(View.GONE);
        this.fragment.adContainer.setVisibility(View.VISIBLE);
        NativeAdView nativeAdView = (NativeAdView) Main_Activity.instance.getLayoutInflater().inflate(R.layout.native_banner_google, (ViewGroup) null);
        Objects.requireNonNull(this.fragment);
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        // When the headline helper returns null, the body view is set to INVISIBLE (4), which
        // keeps its space, unlike the icon's GONE (8) below.
        if (AdRequestFactory.bindHeadline(nativeAd, (TextView) nativeAdView.getHeadlineView()) == null) {
            nativeAdView.getBodyView().setVisibility(4);
        } else {
            ((TextView) AdRequestFactory.showBodyView(nativeAdView, View.VISIBLE)).setText(nativeAd.getBody());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(8);
        } else {
            AdRequestFactory.bindIcon(nativeAd, (ImageView) nativeAdView.getIconView(), nativeAdView, View.VISIBLE);
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(4);
        } else {
            ((TextView) AdRequestFactory.showCallToActionView(nativeAdView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        // Called after the asset views are registered and filled; the container is then emptied so
        // only this ad view is shown.
        nativeAdView.setNativeAd(nativeAd);
        this.fragment.adContainer.removeAllViews();
        this.fragment.adContainer.addView(nativeAdView);
    }
}
