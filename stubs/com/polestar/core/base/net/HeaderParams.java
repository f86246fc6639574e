// Stand-in for the maker's SDK (not served): the common request header (app, device, channel).
package com.polestar.core.base.net;

import android.content.Context;
import android.os.Build;

import com.polestar.core.adcore.core.AdConfig;

import org.json.JSONObject;

public class HeaderParams {
    public static JSONObject build(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("prdId", AdConfig.getParams() != null ? AdConfig.getParams().getProductId() : "");
            json.put("channel", AdConfig.getChannel());
            json.put("versionName", AdConfig.getAppVersion());
            json.put("deviceId", NetUtils.getAndroidId(context));
            json.put("oaid", AdConfig.getMdidInfo().getOaid());
            json.put("phoneType", Build.MODEL);
            json.put("sysVersion", Build.VERSION.RELEASE);
            json.put("timestamp", System.currentTimeMillis());
        } catch (Exception ignored) {
        }
        return json;
    }
}
