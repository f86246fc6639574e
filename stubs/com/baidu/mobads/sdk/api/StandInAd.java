// Stand-in helper for the Baidu ad SDK stand-ins (not served): the bidding members each ad object answers alike (no price known).
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

abstract class StandInAd {
    /** No price is known here. */
    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String price, HashMap<String, ?> params) {
    }
}
