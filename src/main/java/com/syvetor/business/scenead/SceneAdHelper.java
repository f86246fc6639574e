/*
 * Picks a SceneHandler for a SceneRequest by its action. Separately, it opens a scene page through
 * ARouter and reports the scene type to Sensors Analytics.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.StatConfig;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdHelper {
    public SceneHandler createHandler(SceneRequest request) {
        // The first matching branch wins. A null request, a null action or an action that matches
        // none of the three decoded names returns null, so callers must check the result before
        // calling handle.
        if (request != null && request.action != null) {
            if (request.action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new JsonSceneHandler();
            } else if (request.action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new UrlSceneHandler();
            } else if (request.action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new BrowserSceneHandler();
            }
        }
        return null;
    }

    public static void launchAndTrack(String type) {
        JSONObject jsonParams = new JSONObject();
        try {
            // If this put fails, the stack trace is printed and navigation still goes ahead with
            // whatever JSON was built.
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.toString())
                .navigation();

        JSONObject sensorParams = new JSONObject();
        try {
            sensorParams.put(StatConfig.SCENE_TYPE_KEY, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracking runs after navigation() returns, with the type stored under
        // StatConfig.SCENE_TYPE_KEY in a separate JSON object.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), sensorParams);

    }
}
