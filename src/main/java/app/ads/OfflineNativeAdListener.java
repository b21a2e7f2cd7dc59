package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AdRequestFactory;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.drasavik.frremp4videodownloader.Activity.Offline_VidPly_Activity;
import com.drasavik.frremp4videodownloader.R;

/**
 * Puts a newly loaded native ad into the offline player's placeholder. The activity's current ad
 * is destroyed and replaced, the temporary layout goes away and the placeholder is shown. A native
 * banner layout is then inflated, its asset views are registered and filled via AdRequestFactory,
 * and it replaces the placeholder's contents. The download and more-apps listeners follow the same
 * sequence.
 */
public class OfflineNativeAdListener implements NativeAd.OnNativeAdLoadedListener{

    private final Offline_VidPly_Activity activity;

    public OfflineNativeAdListener(Offline_VidPly_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        Log.e("kkkkkkk", "VideosActivity..onAdLoaded..... google small native banner.......");
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }

        activity.nativeAd = unifiedNativeAd;
        // The placeholder is revealed only now, when there is an ad to show; the temporary layout
        // is hidden.
        activity.tempLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.VISIBLE);


        // No parent is given, so the layout stays detached until it is added to the placeholder at
        // the end.
        NativeAdView adLayout = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_banner_google, null);
        adLayout.setIconView(adLayout.findViewById(R.id.ad_app_icon));
        adLayout.setHeadlineView(adLayout.findViewById(R.id.ad_headline));
        adLayout.setBodyView(adLayout.findViewById(R.id.ad_body));
        adLayout.setCallToActionView(adLayout.findViewById(R.id.ad_call_to_action));
        // If bindHeadline returns null the body view turns INVISIBLE; otherwise showBodyView
        // supplies the body view, and the ad's body is written into it.
        if (AdRequestFactory.bindHeadline(unifiedNativeAd, (TextView) adLayout.getHeadlineView()) == null) {
            adLayout.getBodyView().setVisibility(View.INVISIBLE);
        }
        else {
            ((TextView) AdRequestFactory.showBodyView(adLayout, 0)).setText(unifiedNativeAd.getBody());
        }
        // The icon view collapses with GONE when there is no icon. A missing call-to-action only
        // goes INVISIBLE and still takes up space.
        if (unifiedNativeAd.getIcon() == null) {
            adLayout.getIconView().setVisibility(View.GONE);
        }
        else {
            AdRequestFactory.bindIcon(unifiedNativeAd, (ImageView) adLayout.getIconView(), adLayout, 0);
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            adLayout.getCallToActionView().setVisibility(View.INVISIBLE);
        }
        else {
            ((TextView) AdRequestFactory.showCallToActionView(adLayout, 0)).setText(unifiedNativeAd.getCallToAction());
        }
        // setNativeAd runs after all asset views are set, so the registration covers each one.
        adLayout.setNativeAd(unifiedNativeAd);

        // Removing old children keeps one ad layout in the placeholder no matter how many loads
        // arrive.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adLayout);
    }
}
