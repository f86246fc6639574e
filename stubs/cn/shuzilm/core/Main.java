// Stand-in for the shuzilm device-id SDK (not served): keeps its app key; a query answers through the
// listener with an id worked out from this device (Android id, brand, model) and the app key, or "" before init.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Main {

    private static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    /** The stand-in takes no config. */
    public static void setConfig(String key, String value) {
    }

    /** The device's id: a name-based UUID of the device's own ids and the app key ("" when not initialised). */
    public static void getQueryID(Context context, String channel, String message, int type, QueryListener listener) {
        String id = "";
        if (appKey != null && context != null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String source = appKey + '|' + androidId + '|' + Build.BRAND + '|' + Build.MODEL;
            id = UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString();
        }
        if (listener != null) {
            listener.onResult(id);
        }
    }

    public interface QueryListener {
        void onResult(String id);
    }
}
