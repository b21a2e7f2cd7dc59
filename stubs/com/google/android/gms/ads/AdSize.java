package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: the size of a banner ad, in dp.
 */
public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
