package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: an error passed to a failure callback (the stand-in
 * loads never fail, so nothing creates one here).
 */
public class AdError {

    private final int code;
    private final String message;

    /**
     * domain is dropped here; the SDK keeps it.
     */
    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
