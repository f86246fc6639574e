// Stand-in for the maker's SDK (not served): log tags the SDK keeps out of the log.
package com.polestar.core.base.log;

import java.util.HashSet;
import java.util.Set;

public class LogFilter {
    private static final LogFilter INSTANCE = new LogFilter();
    private final Set<String> filtered = new HashSet<>();

    public static LogFilter getInstance() { return INSTANCE; }

    public synchronized boolean isFiltered(String tag) { return tag != null && filtered.contains(tag); }

    public synchronized void addFilter(String tag) { filtered.add(tag); }
}
