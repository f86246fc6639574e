// Stand-in for the Sigmob ad SDK WindAds (not served): the shared instance that hands out this install's SDK token for bidding.
package com.sigmob.windad;

import java.util.UUID;

public class WindAds {
    private static final WindAds SHARED = new WindAds();
    private final String sdkToken = UUID.randomUUID().toString();

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return SHARED;
    }

    /** This install's token (made once per process). */
    public String getSDKToken() {
        return sdkToken;
    }
}
