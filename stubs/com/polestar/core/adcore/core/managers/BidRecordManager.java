// Stand-in for the maker's ad SDK (not served): records of past bids per position type, handed to Baidu
// as its custom request values.
package com.polestar.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

public class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();
    private final HashMap<String, ArrayMap<String, String>> records = new HashMap<>();

    public static BidRecordManager getInstance() { return INSTANCE; }

    /** The recorded values for this position type and mode (a copy), or null when none was recorded. */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        ArrayMap<String, String> map = records.get(positionType + "_" + bidding);
        return map != null ? new ArrayMap<>(map) : null;
    }

    public synchronized void putBaiduParams(int positionType, boolean bidding, Map<String, String> params) {
        ArrayMap<String, String> map = new ArrayMap<>();
        if (params != null) map.putAll(params);
        records.put(positionType + "_" + bidding, map);
    }
}
