// Stand-in for the maker's SDK (not served): time since boot.
package com.polestar.core.base.utils;

import android.os.SystemClock;

public class ElapsedTimeUtils {
    public static long getElapsedTime() { return SystemClock.elapsedRealtime(); }
}
