/*
 * Gives the Application from AppHelper as a Context and holds one static debug flag. Every is…
 * method here returns that same flag, which stays false until setDebug is called.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.utils.AppHelper;

/**
 * 全局上下文与调试开关
 */
public class AppContextProvider {

    private static boolean debug;

    private AppContextProvider() {
    }

    public static Context getContext() {
        return AppHelper.getApplication();
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    public static boolean isTestMode() {
        return debug;
    }

    public static boolean isStorageEnabled() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean isAvailable() {
        return debug;
    }

    public static boolean isReady() {
        return debug;
    }
}
