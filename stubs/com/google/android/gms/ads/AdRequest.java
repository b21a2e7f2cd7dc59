package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

/**
 * Stand-in for the Google Mobile Ads SDK: an ad request. Network extras are accepted and not sent
 * anywhere (no network).
 */
public class AdRequest {

    protected AdRequest() {
    }

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
