package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AdRequestFactory;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.drasavik.frremp4videodownloader.Activity.MoreApp_Activity;
import com.drasavik.frremp4videodownloader.R;

/**
 * Fills the more-apps screen's placeholder with a newly loaded native ad. Any ad the activity
 * already holds is destroyed and replaced, and the temporary layout is hidden. A native banner
 * layout is inflated and its headline, body, icon and call-to-action views are registered and
 * filled through AdRequestFactory. The bound view then replaces whatever the placeholder held. The
 * steps match the download and offline player listeners.
 */
public class MoreAppNativeAdListener implements NativeAd.OnNativeAdLoadedListener{

    private final MoreApp_Activity activity;

    public MoreAppNativeAdListener(MoreApp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        Log.e("kkkkkkk", "VideosActivity..onAdLoaded..... google small native banner.......");
        // The earlier ad must be destroyed here, because once the field points at the new ad
        // nothing references the old one.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }

        activity.nativeAd = unifiedNativeAd;
        // The placeholder stays hidden until an ad is ready; at that point the temporary layout is
        // removed from view.
        activity.tempLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.VISIBLE);


        // Inflated without a parent; the view joins the hierarchy only through addView below.
        NativeAdView adLayout = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_banner_google, null);
        adLayout.setIconView(adLayout.findViewById(R.id.ad_app_icon));
        adLayout.setHeadlineView(adLayout.findViewById(R.id.ad_headline));
        adLayout.setBodyView(adLayout.findViewById(R.id.ad_body));
        adLayout.setCallToActionView(adLayout.findViewById(R.id.ad_call_to_action));
        // When bindHeadline yields null the body view is set INVISIBLE. Otherwise the view
        // returned by showBodyView gets the body text.
        if (AdRequestFactory.bindHeadline(unifiedNativeAd, (TextView) adLayout.getHeadlineView()) == null) {
            adLayout.getBodyView().setVisibility(View.INVISIBLE);
        }
        else {
            ((TextView) AdRequestFactory.showBodyView(adLayout, 0)).setText(unifiedNativeAd.getBody());
        }
        // A null icon collapses the icon view with GONE, while a null call-to-action only hides
        // its view with INVISIBLE and keeps its space.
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
        // Binding happens last so the ad view already knows every registered asset view.
        adLayout.setNativeAd(unifiedNativeAd);

        // The placeholder is emptied first, so repeated loads never stack more than one ad view.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adLayout);
    }
}
