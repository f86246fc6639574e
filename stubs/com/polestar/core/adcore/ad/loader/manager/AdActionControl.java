// Stand-in for the maker's ad SDK (not served): watches ad clicks and repeated ad resources.
package com.polestar.core.adcore.ad.loader.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();
    private final Map<String, ArrayList<String>> monitors = new HashMap<>();
    private final Set<String> resources = new HashSet<>();
    private boolean clickSame;

    public static AdActionControl getInstance() { return INSTANCE; }

    public synchronized void startMonitor(String tag, ArrayList<String> list) { monitors.put(tag, list); }

    /** Stops watching; true when nothing was clicked while watched. */
    public synchronized boolean stopMonitor(String tag) { return monitors.remove(tag) != null && !clickSame; }

    /** Remembers a resource id; true when it was seen before. */
    public synchronized boolean saveResuourceId(String resourceId, String requestId) {
        return !resources.add(resourceId + "_" + requestId);
    }

    public synchronized boolean isClickSame() { return clickSame; }
}
