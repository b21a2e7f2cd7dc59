package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK: the error passed to NativeAdListener.onError
 * (the stand-in loads never fail, so nothing creates one here).
 */
public class AdError {

    private final String errorMessage;

    /**
     * errorCode is dropped here; the SDK keeps it (getErrorCode).
     */
    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
