/*
 * Gates Android logging behind one shared LogLevelConfig. Each verbose, debug, info, warn and
 * error overload asks config.isLoggable with its priority, and only when that passes does it
 * forward to the matching android.util.Log call, using a tag built by buildTag. The config is
 * created once when the class initialises and only its constructor sets the level, so the
 * threshold is fixed for the process. Overloads taking an Object add that object's class name and
 * the calling method to the tag. Overloads taking a Throwable pass it through to Log, which prints
 * its stack trace.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public final class CrashLogger {

    /**
     * These values equal android.util.Log's own priority constants, so they can go straight to
     * Log.println and be compared against LogLevelConfig's level.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;
    public static final String LOG_TAG;
    private static LogLevelConfig config;

    static {
        LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        config = new LogLevelConfig();
    }

    /**
     * Asks only Android's per-tag log setting and never consults config, so it can return true for
     * a priority the methods below would drop.
     */
    public static final boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static final boolean isDebug() {
        return config.isDebug();
    }

    public static final boolean isRelease() {
        return config.isRelease();
    }

    /**
     * Returns -1 without writing when config filters the priority, otherwise Log.println's result.
     * The tag carries no class or method name because buildTag receives null.
     */
    public static final int println(int priority, String tag, String msg) {
        return config.isLoggable(priority) ? Log.println(priority, buildTag(tag, (Object) null), msg) : -1;
    }

    public static final String stackTraceOf(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static final void verbose(String tag, String message) {
        // Priority 2 is VERBOSE. Against LogLevelConfig's starting level of 100 this check fails
        // unless loadLevel lowered the level to 2.
        if (config.isLoggable(2)) {
            Log.v(buildTag(tag, (Object) null), message);
        }

    }

    public static final void verbose(String tag, String message, Object obj) {
        if (config.isLoggable(2)) {
            Log.v(buildTag(tag, obj), message);
        }

    }

    public static final void verbose(String tag, String message, Throwable tr) {
        if (config.isLoggable(2)) {
            Log.v(buildTag(tag, (Object) null), message, tr);
        }

    }

    public static final void debug(String tag, String message) {
        if (config.isLoggable(3)) {
            Log.d(buildTag(tag, (Object) null), message);
        }

    }

    public static final void debug(String tag, String message, Throwable tr) {
        if (config.isLoggable(3)) {
            Log.d(buildTag(tag, (Object) null), message, tr);
        }

    }

    public static final void debug(String tag, String message, Object obj) {
        if (config.isLoggable(3)) {
            Log.d(buildTag(tag, obj), message);
        }

    }

    public static final void info(String tag, String message) {
        if (config.isLoggable(4)) {
            Log.i(buildTag(tag, (Object) null), message);
        }

    }

    public static final void info(String tag, String message, Object obj) {
        if (config.isLoggable(4)) {
            Log.i(buildTag(tag, obj), message);
        }

    }

    public static final void info(String tag, String message, Throwable tr) {
        if (config.isLoggable(4)) {
            Log.i(buildTag(tag, (Object) null), message, tr);
        }

    }

    public static final void warn(String tag, String message) {
        if (config.isLoggable(5)) {
            Log.w(buildTag(tag, (Object) null), message);
        }

    }

    public static final void warn(String tag, String message, Object obj) {
        if (config.isLoggable(5)) {
            Log.w(buildTag(tag, obj), message);
        }

    }

    public static final void warn(String tag, String message, Throwable tr) {
        if (config.isLoggable(5)) {
            Log.w(buildTag(tag, (Object) null), message, tr);
        }

    }

    public static final void error(String tag, String message) {
        if (config.isLoggable(6)) {
            Log.e(buildTag(tag, (Object) null), message);
        }

    }

    public static final void error(String tag, String message, Object obj) {
        if (config.isLoggable(6)) {
            Log.e(buildTag(tag, obj), message);
        }

    }

    public static final void error(String tag, String message, Throwable tr) {
        if (config.isLoggable(6)) {
            Log.e(buildTag(tag, (Object) null), message, tr);
        }

    }

    // Builds the log tag, adding the caller's class and method name when obj is given.
    private static final String buildTag(String tag, Object obj) {
        String rawTag = StringDecoder.decode(new byte[]{}, new byte[]{});

        // If anything in this block throws, the exception is swallowed and the tag built so far is
        // returned, without tag appended when the failure comes before the last step.
        try {
            if (obj != null) {
                // The class name comes from obj itself, not from the calling frame.
                rawTag = rawTag + obj.getClass().getName();
                rawTag = rawTag + StringDecoder.decode(new byte[]{}, new byte[]{});
                // Frame 0 is buildTag and frame 1 is the CrashLogger method that called it, so
                // index 2 is that method's caller. For example, debug called from onClick puts
                // onClick in the tag.
                StackTraceElement element = new Exception().getStackTrace()[2];
                rawTag = rawTag + element.getMethodName();
                rawTag = rawTag + StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            rawTag = rawTag + tag;
        } catch (Exception ignored) {
        }

        return rawTag;
    }
}
