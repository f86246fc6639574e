// Stand-in for the maker's SDK statistics (not served): the SDK's own ad-event log. a(context).a(type,
// position, source, scene, message) builds the event and writes it to the log; d(from) sets where the app
// was opened from (a deep link), which each later event carries. No server.
package com.polestar.core.statistics;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private static final String TAG = "PolestarStatistics";
    private static volatile String openFrom = "";
    private static b instance;

    public static synchronized b a(Context context) {
        if (instance == null) instance = new b();
        return instance;
    }

    public static void d(String from) { openFrom = from == null ? "" : from; }

    /** Records an ad event of the given type for a position, ad source and scene, with its message. */
    public void a(int type, String positionId, String sourceId, String sceneId, String message) {
        JSONObject event = new JSONObject();
        try {
            event.put("type", type);
            event.put("positionId", positionId == null ? "" : positionId);
            event.put("sourceId", sourceId == null ? "" : sourceId);
            event.put("sceneId", sceneId == null ? "" : sceneId);
            event.put("message", message == null ? "" : message);
            event.put("openFrom", openFrom);
            event.put("time", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        Log.d(TAG, event.toString());
    }
}
