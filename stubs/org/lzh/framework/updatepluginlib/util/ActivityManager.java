// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib, not served): keeps the application Context the update flow works with.
package org.lzh.framework.updatepluginlib.util;

import android.app.ActivityThread;
import android.content.Context;

public final class ActivityManager {

    private static final ActivityManager MANAGER = new ActivityManager();

    private ActivityManager() {
    }

    public static ActivityManager get() {
        return MANAGER;
    }

    public Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
