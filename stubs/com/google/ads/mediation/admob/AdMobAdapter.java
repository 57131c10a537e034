package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter class of the Google Mobile Ads SDK, which no
 * package registry serves.
 *
 * <p>The app only uses {@code AdMobAdapter.class} as the key of a network extras bundle in an
 * ad request, so this is an empty marker class.
 */
public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
