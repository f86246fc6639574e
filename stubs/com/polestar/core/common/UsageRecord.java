// Stand-in for the maker's SDK (not served): how long the app was used and how many ads it showed; run on
// a worker it reports that usage, here to the log (no server).
package com.polestar.core.common;

import android.util.Log;

public class UsageRecord implements Runnable {
    public final long duration;
    public final int showCount;

    public UsageRecord(long duration, int showCount) {
        this.duration = duration;
        this.showCount = showCount;
    }

    @Override
    public void run() { Log.d("UsageRecord", "duration=" + duration + " showCount=" + showCount); }
}
