/*
 * Gates Android logcat output behind a process-wide switch and a tag filter, then writes error,
 * info, debug, warn and verbose messages under a normalized tag. Every public log method first
 * goes through isLoggable, which checks the static enabled flag and then the shared LogFilter with
 * the caller's raw tag. Only after that does buildTag rewrite the tag. Info, debug and verbose
 * messages longer than MAX_LOG_LENGTH are split into consecutive chunks, and the error and info
 * paths can also append a line to a log file. Nothing is logged until setEnabled(true) has been
 * called, and createFileWriter hands out separate per-file writers.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * A wrapper around Log with some enhanced functions.
 */
public class AppLogger {
    /**
     * Prefix that buildTag checks to recognize a tag that is already normalized; it is decoded
     * once, when the class is initialized.
     */
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Process-wide switch read by isLoggable; it starts false, so every log call does nothing
     * until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    /**
     * Chunk size used to split long info, debug and verbose messages; each logcat call gets at
     * most this many characters.
     */
    public static final int MAX_LOG_LENGTH = 4000;

    /**
     * Turns logging on or off for every caller at once, since the flag is static.
     */
    public static void setEnabled(boolean enabled) {
        long start = System.currentTimeMillis();
        AppLogger.enabled = enabled;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isEnabled() {
        long start = System.currentTimeMillis();
        boolean result = enabled;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Decides whether a call proceeds: it returns false whenever logging is disabled, and
     * otherwise whatever the shared LogFilter says about the tag. The check runs on the tag as the
     * caller passed it, before buildTag adds anything, so filter entries must match raw tags.
     */
    private static boolean isLoggable(String tag) {
        long start = System.currentTimeMillis();
        if (!enabled) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1685674297901L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean result = !com.polestar.core.base.log.LogFilter.getInstance().isFiltered(tag);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Logs a throwable's message at error level through logError; only the message text is sent,
     * not the stack trace.
     */
    public static void logException(String tag, Throwable e) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String message = e.getMessage();
            // A throwable without a message has nothing to pass to logError, so its stack trace is
            // printed to standard error instead, still only when the tag is loggable.
            if (message == null) {
                e.printStackTrace();
            } else {
                logError(tag, message);
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs one error line under the normalized tag and, when writeToFile is true, also appends it
     * to the shared log file. Error messages are not chunked, so a long message goes to logcat in
     * a single call.
     */
    public static void logErrorToFile(String tag, String message, boolean writeToFile) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            // A null message is dropped silently after the tag is built, so nothing reaches logcat
            // or the file.
            if (message == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1685674297901L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(tag, message);
            if (writeToFile) {
                // The appended line wraps the built tag and the message in decoded text and ends
                // with CRLF.
                com.polestar.core.base.utils.FileUtil.appendToFile(((com.polestar.core.base.common.constants.LogPaths) null).LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + "\r\n");
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error logging without the file write; all filtering and tag handling happen in
     * logErrorToFile.
     */
    public static void logError(String tag, String message) {
        long start = System.currentTimeMillis();
        logErrorToFile(tag, message, false);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs at info level under the normalized tag, chunking long messages, and can also append the
     * message to the shared log file.
     */
    public static void logInfoToFile(String tag, String message, boolean writeToFile) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (message == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1685674297901L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Splits messages longer than MAX_LOG_LENGTH: each pass logs the first 4000 characters
            // and keeps the rest. For 9000 characters the loop logs 4000 and 4000, and the
            // remaining 1000 are logged below. For exactly 8000 the loop runs once and the last
            // 4000 are logged below.
            if (message.length() > MAX_LOG_LENGTH) {
                while (message.length() > MAX_LOG_LENGTH) {
                    String writeContent = message.substring(0, MAX_LOG_LENGTH);
                    Log.i(tag, writeContent);
                    message = message.substring(MAX_LOG_LENGTH);
                }
            }
            // Logs the remainder, which is the whole message when it never exceeded
            // MAX_LOG_LENGTH.
            Log.i(tag, message);
            if (writeToFile) {
                com.polestar.core.base.utils.FileUtil.appendToFile(((com.polestar.core.base.common.constants.LogPaths) null).LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + "\r\n");
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Info logging without the file write; it delegates to logInfoToFile.
     */
    public static void logInfo(String tag, String message) {
        long start = System.currentTimeMillis();
        logInfoToFile(tag, message, false);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Debug-level counterpart of logInfo, with the same null handling and chunking but no file
     * output.
     */
    public static void logDebug(String tag, String message) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (message == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1685674297901L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (message.length() > MAX_LOG_LENGTH) {
                while (message.length() > MAX_LOG_LENGTH) {
                    String writeContent = message.substring(0, MAX_LOG_LENGTH);
                    Log.d(tag, writeContent);
                    message = message.substring(MAX_LOG_LENGTH);
                }
            }
            Log.d(tag, message);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a debug message together with a throwable's stack trace. The message is not chunked,
     * and a null message skips the call even when a throwable is given.
     */
    public static void logDebugWithThrowable(String tag, String message, Throwable tr) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (message == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1685674297901L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(tag, message, tr);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs at warn level under the normalized tag; messages are sent whole, without chunking.
     */
    public static void logWarn(String tag, String message) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (message == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1685674297901L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(tag, message);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose-level counterpart of logDebug, splitting long messages the same way.
     */
    public static void logVerbose(String tag, String message) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (message == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1685674297901L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (message.length() > MAX_LOG_LENGTH) {
                while (message.length() > MAX_LOG_LENGTH) {
                    String writeContent = message.substring(0, MAX_LOG_LENGTH);
                    Log.v(tag, writeContent);
                    message = message.substring(MAX_LOG_LENGTH);
                }
            }
            Log.v(tag, message);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Normalizes a tag for logcat. An empty or null tag is replaced with a decoded default, a tag
     * that already starts with TAG_PREFIX is kept as it is, and any other tag gets decoded text
     * prepended. Callers run it only after isLoggable has passed.
     */
    private static String buildTag(String tag) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long duration = System.currentTimeMillis() - start;
            if (duration > 1685674297901L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (tag.startsWith(TAG_PREFIX)) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1685674297901L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Creates a writer that appends lines to its own file. The writer's constructor is
     * package-private, so code in other packages obtains one through this method. It does not
     * check the enabled flag or the filter.
     */
    public static LogFileWriter createFileWriter(String fileName) {
        long start = System.currentTimeMillis();
        LogFileWriter writer = new LogFileWriter(fileName);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return writer;
    }
}
