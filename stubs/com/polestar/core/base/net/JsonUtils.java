// Stand-in for the maker's SDK (not served): wraps a body with the common header for the server.
package com.polestar.core.base.net;

import com.polestar.core.adcore.core.AdConfig;

import org.json.JSONObject;

public class JsonUtils {
    public static JSONObject prepare(JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("phead", HeaderParams.build(AdConfig.getContext()));
            json.put("data", data == null ? new JSONObject() : data);
        } catch (Exception ignored) {
        }
        return json;
    }
}
