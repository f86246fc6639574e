// Stand-in for the maker's SDK (not served): where an ad page was opened from (activity entrance, path).
package com.polestar.core.base.common.ad;

public class SceneAdPath {
    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() { return activityEntrance; }
    public String getActivitySource() { return activitySource; }
}
