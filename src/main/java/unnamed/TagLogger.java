/*
 * Static logging front that writes to Logcat only after init has supplied a callback. Every public
 * entry, Printer.d included, funnels into print, which fetches the callback's config on each call
 * and drops the message when logging is off, its priority is below the configured level, or the
 * callback's filter returns true. Messages without their own tag use the config's tag.
 */
package unnamed;

import android.util.Log;

/**
 * 带 tag 的日志：init 之后按配置输出到 Logcat
 */
public class TagLogger {

    /**
     * Null until init; while null, every call is a no-op.
     */
    private static TagLoggerCallback callback;

    private TagLogger() {
    }

    public static void init(TagLoggerCallback loggerCallback) {
        callback = loggerCallback;
    }

    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static Printer with(String tag) {
        return new Printer(tag);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void log(Object msg) {
        print(Log.DEBUG, null, String.valueOf(msg));
    }

    public static void debug(String msg, Object... args) {
        print(Log.DEBUG, null, format(msg, args));
    }

    public static void info(String msg, Object... args) {
        print(Log.INFO, null, format(msg, args));
    }

    public static void warn(String msg) {
        print(Log.WARN, null, msg);
    }

    private static String format(String msg, Object... args) {
        // With no args the message is returned untouched, so a literal % in it is never treated as
        // a format specifier.
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    private static void print(int priority, String tag, String msg) {
        // Read once into a local so a concurrent init cannot swap the callback between the null
        // check and its use.
        TagLoggerCallback cb = callback;
        if (cb == null || msg == null) {
            return;
        }
        TagLoggerConfig config = cb.getConfig();
        // Priorities follow android.util.Log: with level Log.INFO (4), a DEBUG (3) message fails 3
        // < 4 and is dropped.
        if (config == null || !config.enableLog || priority < config.level || cb.filter(priority, msg)) {
            return;
        }
        // A null config tag becomes the text "null" through String.valueOf.
        Log.println(priority, tag != null ? tag : String.valueOf(config.tag), msg);
    }

    /** 固定 tag 的输出 */
    public static class Printer {

        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(String msg) {
            print(Log.DEBUG, tag, msg);
        }
    }
}
