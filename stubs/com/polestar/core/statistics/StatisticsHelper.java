// Stand-in for the maker's SDK statistics (not served): the scene status a page carries for its events,
// a JSON text of its title and where it was opened from.
package com.polestar.core.statistics;

import com.polestar.core.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsHelper {
    public static String buildSceneStatus(String title, SceneAdPath path) {
        JSONObject status = new JSONObject();
        try {
            status.put("title", title == null ? "" : title);
            if (path != null) {
                status.put("activityEntrance", path.getActivityEntrance() == null ? "" : path.getActivityEntrance());
                status.put("activitySource", path.getActivitySource() == null ? "" : path.getActivitySource());
            }
        } catch (JSONException ignored) {
        }
        return status.toString();
    }
}
