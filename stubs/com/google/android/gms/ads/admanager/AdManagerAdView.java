package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdView;

/**
 * Stand-in for the Ad Manager banner view of the Google Mobile Ads SDK, which no package
 * registry serves.
 *
 * <p>It is the placeholder {@link AdView} with a loadAd that takes an Ad Manager request.
 */
public class AdManagerAdView extends AdView {

    /** Creates an empty view; it shows nothing until an ad is loaded. */
    public AdManagerAdView(Context context) {
        super(context);
    }

    /** Keeps the request and shows the labelled placeholder box, as {@link AdView} does. */
    public void loadAd(AdManagerAdRequest adRequest) {
        super.loadAd(adRequest);
    }
}
