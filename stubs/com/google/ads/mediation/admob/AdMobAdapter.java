package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

/**
 * Stand-in for the Google Mobile Ads SDK: the AdMob adapter class, used only as the key of the
 * network extras bundle in an ad request.
 */
public class AdMobAdapter implements MediationExtrasReceiver {
}
