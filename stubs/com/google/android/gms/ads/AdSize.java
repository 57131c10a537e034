package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad size of the Google Mobile Ads SDK, which no package registry serves.
 *
 * <p>A size is a width and a height in dp.
 */
public final class AdSize {

    /** The 300x250 dp medium rectangle. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns a banner size of the given width for the current orientation.
     *
     * <p>This stand-in does not look at the screen. The height is 15% of the width, rounded,
     * and kept between 50 and 90 dp: a 320 dp width gives 50 dp, 411 dp gives 62 dp and
     * 600 dp or more gives 90 dp. A negative width is taken as 0.
     *
     * @param context not used by this stand-in
     * @param width   banner width in dp
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int bannerWidth = Math.max(0, width);
        int bannerHeight = Math.max(50, Math.min(90, Math.round(bannerWidth * 0.15f)));
        return new AdSize(bannerWidth, bannerHeight);
    }

    /** Returns the width in dp. */
    public int getWidth() {
        return width;
    }

    /** Returns the height in dp. */
    public int getHeight() {
        return height;
    }

    /** Returns the size as "widthxheight", for example "320x50". */
    @Override
    public String toString() {
        return width + "x" + height;
    }
}
