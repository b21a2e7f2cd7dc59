package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK: the status passed to
 * OnInitializationCompleteListener (the app does not read it).
 */
public interface InitializationStatus {
}
