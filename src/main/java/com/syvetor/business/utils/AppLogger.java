/*
 * Static logging helpers that write a message only when the debug switch is on: errors go straight
 * to android.util.Log under the class-wide tag, while debug, info and warning messages are handed
 * to TagLogger.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AppContextProvider;
import unnamed.TagLogger;

public class AppLogger {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once when the class loads, so a later change in the debug state does not affect these
     * methods.
     */
    public static final boolean debugEnabled = AppContextProvider.isDebug();

    /**
     * [日志] Error
     */
    public static void logError(String msg) {
        if (debugEnabled) {
            Log.e(logTag, msg);
        }
    }

    /**
     * [日志] Debug
     */
    public static void logDebug(String msg) {
        if (debugEnabled) {
            TagLogger.debug(msg, new Object[0]);
        }
    }

    /**
     * [日志] info
     */
    public static void logInfo(String msg) {
        if (debugEnabled) {
            TagLogger.info(msg, new Object[0]);
        }
    }

    /**
     * [日志] Warning
     */
    public static void logWarning(String msg) {
        if (debugEnabled) {
            TagLogger.warn(msg);
        }
    }
}
