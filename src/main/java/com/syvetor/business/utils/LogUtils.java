/*
 * Static facade over AppLogger with several aliases per level. The info-style names call logInfo,
 * the debug-style names call logDebug, and the error names call logError, while the forms that
 * take a Throwable go to logException. Methods without a tag pass null as the tag.
 */
package com.syvetor.business.utils;

import unnamed.AppLogger;

/**
 * 业务层日志入口，交给 {@link AppLogger} 输出
 */
public class LogUtils {

    private LogUtils() {
    }

    /**
     * [日志] info
     */
    public static void log(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void log(String msg) {
        AppLogger.logInfo(null, msg);
    }

    public static void info(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void i(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    /**
     * logEvent and logMessage also log at info level, with no separate event channel.
     */
    public static void logEvent(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    /**
     * [日志] Debug
     */
    public static void debug(String tag, String msg) {
        AppLogger.logDebug(tag, msg);
    }

    public static void d(String tag, String msg) {
        AppLogger.logDebug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        AppLogger.logDebug(tag, msg);
    }

    /**
     * [日志] Error
     */
    public static void error(String msg) {
        // The only error form without a tag; the error overload that takes a Throwable logs an
        // exception instead of a message.
        AppLogger.logError(null, msg);
    }

    public static void error(String tag, Throwable error) {
        AppLogger.logException(tag, error);
    }

    public static void e(String tag, String msg) {
        AppLogger.logError(tag, msg);
    }

    public static void logError(String tag, String msg) {
        AppLogger.logError(tag, msg);
    }

    public static void logException(String tag, Throwable error) {
        AppLogger.logException(tag, error);
    }
}
