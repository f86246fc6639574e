// Stand-in for the maker's SDK statistics (not served): reports an ad event to the SDK's event log (b).
package com.polestar.core.statistics;

import android.content.Context;

public class StatisticsReporter {
    private static StatisticsReporter instance;
    private final Context context;

    private StatisticsReporter(Context context) { this.context = context; }

    public static synchronized StatisticsReporter getInstance(Context context) {
        if (instance == null) instance = new StatisticsReporter(context);
        return instance;
    }

    public void report(int type, String positionId, String sourceId, String sceneId, String message) {
        b.a(context).a(type, positionId, sourceId, sceneId, message);
    }
}
