package com.google.android.gms.ads.interstitial;

/**
 * Stand-in for the interstitial ad of the Google Mobile Ads SDK, which no package registry
 * serves.
 *
 * <p>The app only declares fields of this type and never loads or shows one, so the class is
 * empty.
 */
public abstract class InterstitialAd {
}
