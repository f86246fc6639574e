// Stand-in for the maker's ad SDK (not served): records of past bids per position type, handed to Baidu
// as its custom request values. Nothing records bids in the stand-in, so there are none.
package com.polestar.core.adcore.core.managers;

import android.util.ArrayMap;

public class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();

    public static BidRecordManager getInstance() { return INSTANCE; }

    /** The recorded values for this position type and mode: null, as none was recorded. */
    public ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) { return null; }
}
