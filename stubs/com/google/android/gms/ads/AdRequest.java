package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad request of the Google Mobile Ads SDK, which no package registry serves.
 *
 * <p>No ad service is contacted. A request only keeps the network extras bundles it was built
 * with, one per adapter class, so that a view can show what was asked for.
 */
public class AdRequest {

    private final Map<Class<?>, Bundle> networkExtras;

    /**
     * Creates a request holding a copy of the given extras map.
     *
     * @param networkExtras extras bundles keyed by adapter class
     */
    protected AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = new HashMap<Class<?>, Bundle>(networkExtras);
    }

    /**
     * Returns the extras bundle added for the adapter class, or null when none was added.
     */
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    /** Collects extras bundles and builds an {@link AdRequest}. */
    public static class Builder {

        /** Extras bundles added so far, keyed by adapter class. */
        protected final Map<Class<?>, Bundle> networkExtras = new HashMap<Class<?>, Bundle>();

        /**
         * Adds a copy of the extras for the adapter class, replacing any added before.
         * A null bundle removes the extras for that class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            if (extras == null) {
                networkExtras.remove(adapterClass);
            } else {
                networkExtras.put(adapterClass, new Bundle(extras));
            }
            return this;
        }

        /** Builds a request holding the extras added so far. */
        public AdRequest build() {
            return new AdRequest(networkExtras);
        }
    }
}
