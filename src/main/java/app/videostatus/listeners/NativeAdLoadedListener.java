/*
 * Shows a newly loaded native ad in the activity. It destroys the ad the activity held before,
 * stores the new one in the activity's nativeAd field and hides the temporary layout. It then
 * inflates a native ad view, fills its headline, body, icon and button from the ad, and puts that
 * view alone into the activity's placeholder.
 */
package app.videostatus.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.VideoStatus.Activity.VidStatus_Activity;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final VidStatus_Activity activity;

    public NativeAdLoadedListener(VidStatus_Activity activity){
        this.activity = activity;
    }


    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Log.e("kkkkkkk", "VideosActivity..onAdLoaded..... google small native banner.......");
        // Only one ad is kept: the previous one is destroyed before the field points at the new
        // ad.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        activity.tempAdLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.VISIBLE);

        // Inflated without a parent; the view is attached only when it is added to the placeholder
        // at the end.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.native_banner_google, null);

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // The headline is guaranteed to be in every native ad.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // These assets aren't guaranteed to be in every native ad, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the body's space in the layout, while a missing icon below uses GONE
            // and collapses its space.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating
        // your native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Clearing first keeps a single ad view in the placeholder when ads load more than once.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
    }
}
