package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdView;

/**
 * Stand-in for the Ad Manager banner view of the Google Mobile Ads SDK, which no package
 * registry serves.
 *
 * <p>It is the placeholder {@link AdView}; its loadAd takes an Ad Manager request too.
 */
public class AdManagerAdView extends AdView {

    /** Creates an empty view; it shows nothing until an ad is loaded. */
    public AdManagerAdView(Context context) {
        super(context);
    }
}
