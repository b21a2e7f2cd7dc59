/*
 * Puts a loaded native ad into the bookmark screen. It destroys the ad previously held in the
 * fragment's nativeAd, stores the new one, and swaps the placeholder frame for adContainer. It
 * then inflates an ad view, fills headline, body, icon and call to action, and makes that view the
 * container's only child.
 */
package app.bookmark;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;

public class NativeBannerAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final BookmarkFragment bf;

    public NativeBannerAdListener(BookmarkFragment bookmarkFragment) {
        this.bf = bookmarkFragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Log.e("kkkkkkk", "VideosActivity..onAdLoaded..... google small native banner.......");
        // Only one ad is held at a time; the previous one is destroyed before the reference is
        // replaced.
        if (bf.nativeAd != null) {
            bf.nativeAd.destroy();
        }
        bf.nativeAd = nativeAd;
        bf.tempAdFrame.setVisibility(View.GONE);
        bf.adContainer.setVisibility(View.VISIBLE);

        // Inflated with no parent, hence the lint suppression; the view is attached to adContainer
        // at the end.
        @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView)
                Main_Activity.instance.getLayoutInflater().inflate(R.layout.native_banner_google, null);

        // The asset views are registered before setNativeAd, so that the ad's clicks and
        // impressions map to them.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // A null result from bindHeadline hides the body; any other result shows the body text.
        if (AdRequestFactory.bindHeadline(nativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdRequestFactory.showBodyView(adView, 0)).setText(nativeAd.getBody());
        }

        // A missing icon or call to action hides that view instead of leaving it empty.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdRequestFactory.bindIcon(nativeAd, (ImageView) adView.getIconView(), adView, 0);
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdRequestFactory.showCallToActionView(adView, 0)).setText(nativeAd.getCallToAction());
        }

        // The ad is bound only after all assets are set, and removeAllViews keeps a single ad view
        // in the container.
        adView.setNativeAd(nativeAd);
        bf.adContainer.removeAllViews();
        bf.adContainer.addView(adView);

    }

}
