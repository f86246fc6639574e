// Stand-in for the maker's SDK (not served): log tags the SDK keeps out of the log (none here).
package com.polestar.core.base.log;

public class LogFilter {
    private static final LogFilter INSTANCE = new LogFilter();

    public static LogFilter getInstance() { return INSTANCE; }

    public boolean isFiltered(String tag) { return false; }
}
