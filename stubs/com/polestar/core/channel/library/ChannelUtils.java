// Stand-in for the maker's channel library (not served): the channel written into the APK
// (the "CHANNEL" meta-data of the application), or "" when there is none.
package com.polestar.core.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtils {
    public static String getChannel(Context context) {
        if (context == null) return "";
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData == null) return "";
            Object v = ai.metaData.get("CHANNEL");
            return v == null ? "" : String.valueOf(v);
        } catch (Exception e) {
            return "";
        }
    }
}
