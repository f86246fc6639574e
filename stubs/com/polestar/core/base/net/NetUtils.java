// Stand-in for the maker's SDK (not served): host, url and Android id helpers.
package com.polestar.core.base.net;

import android.content.Context;
import android.provider.Settings;

public class NetUtils {
    public static String getHost() { return NetUrls.getBaseHost(); }

    public static String buildUrl(String host, String service, String path) { return UrlUtils.joinUrl(host, service, path); }

    public static String getAndroidId(Context context) {
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
