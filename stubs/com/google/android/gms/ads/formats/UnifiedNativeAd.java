package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Google Mobile Ads SDK (before 20.0): the older native ad type; the app only
 * declares fields of this type.
 */
public abstract class UnifiedNativeAd {
}
