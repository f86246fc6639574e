// Stand-in for the shuzilm device-id SDK (not served): keeps the config it is given; a query answers through the listener with no id.
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Main {

    private static final Map<String, String> CONFIG = new HashMap<>();

    private static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    /** No device-id service here: the listener is answered with an empty id. */
    public static void getQueryID(Context context, String channel, String message, int type, QueryListener listener) {
        if (listener != null) {
            listener.onResult("");
        }
    }

    public interface QueryListener {
        void onResult(String id);
    }
}
