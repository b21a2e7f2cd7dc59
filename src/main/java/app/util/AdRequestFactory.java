/*
 * Stateless one-step wrappers around Android and Google Mobile Ads calls that the screens use
 * instead of repeating the same lines. Each works only on the arguments it is given. Several
 * return the view or text they touched so the caller can take the next step, such as showing or
 * hiding the returned body.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Small helpers shared by the screens: ad requests, native ad binding, string builders and logs.
 */
public class AdRequestFactory {

    /**
     * Puts key=value into the extras and builds a request that carries netExtras for the adapter.
     */
    public static AdRequest buildRequest(Bundle extras, String key, String value, Class<? extends MediationExtrasReceiver> adapter, Bundle netExtras) {
        // The extras bundle is changed in place but is not attached to the request itself; only
        // netExtras is sent, keyed to the adapter class.
        extras.putString(key, value);
        return new AdRequest.Builder().addNetworkExtrasBundle(adapter, netExtras).build();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // The inflater comes from the parent's context, while root and attach decide placement;
        // with attach true, inflate returns root rather than the new view.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /**
     * Shows the headline and returns the body, which the caller shows or hides.
     */
    public static String bindHeadline(NativeAd ad, TextView headline) {
        headline.setText(ad.getHeadline());
        return ad.getBody();
    }

    public static View showBodyView(NativeAdView adView, int visibility) {
        // Returns the same body view so the caller can set its text next.
        adView.getBodyView().setVisibility(visibility);
        return adView.getBodyView();
    }

    public static View showCallToActionView(NativeAdView adView, int visibility) {
        adView.getCallToActionView().setVisibility(visibility);
        return adView.getCallToActionView();
    }

    public static void bindIcon(NativeAd ad, ImageView icon, NativeAdView adView, int visibility) {
        // The drawable goes into the given ImageView, but visibility is set on the icon view
        // registered on adView, which may be that same view.
        icon.setImageDrawable(ad.getIcon().getDrawable());
        adView.getIconView().setVisibility(visibility);
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder joinToBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Appends the public folder of that type, then the suffix.
     */
    public static void appendPublicDirectory(String type, StringBuilder sb, String suffix) {
        // The File is appended as its path string; for example, DIRECTORY_DOWNLOADS with suffix
        // "/X" gives the downloads path followed by "/X".
        sb.append(Environment.getExternalStoragePublicDirectory(type));
        sb.append(suffix);
    }

    public static void logWithValue(String message, int value, String tag) {
        // The value follows the message with no separator; for example, "count: " and 3 log
        // "count: 3".
        Log.e(tag, message + value);
    }

    public static void logWithFlag(StringBuilder sb, boolean flag, String tag) {
        // The flag is appended as "true" or "false", and this changes the caller's builder before
        // it is logged.
        sb.append(flag);
        Log.e(tag, sb.toString());
    }

    public static void setButtonColor(Context context, int colorRes, Button button) {
        // The color is read through the context's resources, so colorRes must name a color
        // resource.
        button.setTextColor(context.getResources().getColor(colorRes));
    }
}
