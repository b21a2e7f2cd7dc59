/*
 * Shows a freshly loaded native ad on the download screen. The activity's previous ad is destroyed
 * and replaced, the temporary layout is hidden, and a native banner layout is inflated. Headline,
 * body, icon and call-to-action are bound through AdRequestFactory helpers, and the finished view
 * is swapped into the activity's placeholder. The same steps run in the more-apps and offline
 * player listeners.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AdRequestFactory;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.drasavik.frremp4videodownloader.Activity.Download_Activity;
import com.drasavik.frremp4videodownloader.R;

public class DownloadNativeAdListener implements NativeAd.OnNativeAdLoadedListener{

    private final Download_Activity activity;

    public DownloadNativeAdListener(Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        Log.e("kkkkkkk", "VideosActivity..onAdLoaded..... google small native banner.......");
        // The old ad is destroyed before the field is overwritten, because after the assignment
        // nothing holds it any more.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }

        activity.nativeAd = unifiedNativeAd;
        // The placeholder only becomes visible once an ad has arrived; until then the temporary
        // layout fills that spot.
        activity.tempLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.VISIBLE);


        // The layout is inflated with a null parent, so it is unattached until addView at the end
        // places it in the placeholder.
        NativeAdView adLayout = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_banner_google, null);
        adLayout.setIconView(adLayout.findViewById(R.id.ad_app_icon));
        adLayout.setHeadlineView(adLayout.findViewById(R.id.ad_headline));
        adLayout.setBodyView(adLayout.findViewById(R.id.ad_body));
        adLayout.setCallToActionView(adLayout.findViewById(R.id.ad_call_to_action));
        // A null from bindHeadline hides the body view. Otherwise showBodyView returns the body
        // view, which receives the ad's body text.
        if (AdRequestFactory.bindHeadline(unifiedNativeAd, (TextView) adLayout.getHeadlineView()) == null) {
            adLayout.getBodyView().setVisibility(View.INVISIBLE);
        }
        else {
            ((TextView) AdRequestFactory.showBodyView(adLayout, 0)).setText(unifiedNativeAd.getBody());
        }
        // A missing icon uses GONE, so its space collapses. A missing call-to-action (and the
        // hidden body) use INVISIBLE, which keeps their space in the layout.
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
        // setNativeAd comes after every asset view is registered and filled, so the ad view is
        // bound with its complete set of views.
        adLayout.setNativeAd(unifiedNativeAd);

        // Clearing first keeps at most one ad layout in the placeholder when ads load repeatedly.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adLayout);
    }
}
