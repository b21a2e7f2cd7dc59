package com.google.android.gms.ads.mediation;

/**
 * Stand-in for the Google Mobile Ads SDK: marks an adapter class that network extras are meant
 * for (AdRequest.Builder.addNetworkExtrasBundle).
 */
public interface MediationExtrasReceiver {
}
