package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.Map;

/**
 * Stand-in for the Ad Manager ad request of the Google Mobile Ads SDK, which no package
 * registry serves.
 *
 * <p>It behaves like {@link AdRequest}: it only keeps the network extras bundles it was built
 * with.
 */
public class AdManagerAdRequest extends AdRequest {

    private AdManagerAdRequest(Map<Class<?>, Bundle> networkExtras) {
        super(networkExtras);
    }

    /** Collects extras bundles and builds an {@link AdManagerAdRequest}. */
    public static class Builder extends AdRequest.Builder {

        @Override
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            super.addNetworkExtrasBundle(adapterClass, extras);
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(networkExtras);
        }
    }
}
