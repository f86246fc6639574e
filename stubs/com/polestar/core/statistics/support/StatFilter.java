// Stand-in for the maker's SDK (not served): decides which statistics events are dropped.
package com.polestar.core.statistics.support;

import org.json.JSONObject;

public interface StatFilter {
    boolean shouldDrop(String eventId, JSONObject record);
}
