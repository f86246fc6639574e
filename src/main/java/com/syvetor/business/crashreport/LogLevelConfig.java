/*
 * Holds the minimum priority CrashLogger will log, set once by the constructor from a decoded
 * level name. isLoggable compares a priority against that level, while isDebug and isRelease
 * return fixed values.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

class LogLevelConfig {
    /**
     * Priorities follow Log's numbering, from 2 for VERBOSE to 7 for ASSERT. A level of 4 admits 4
     * to 7 and drops 2 and 3.
     */
    final boolean isLoggable(int priority) {
        return priority >= this.level;
    }

    private final int defaultLevel;
    private final boolean trace;
    private final boolean release;
    private int level;

    LogLevelConfig() {
        this.defaultLevel = 100;
        // Starts above every priority, so while it stays at 100 nothing is logged.
        this.level = 100;
        this.trace = false;
        this.release = true;
        this.loadLevel();
    }

    // Maps the configured level name to the minimum priority that gets logged.
    private synchronized void loadLevel() {
        String levelName = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (levelName != null) {
            // Names are tried in turn, mapping to 7 down to 2; the first match returns at once,
            // and a name matching none leaves level at 100.
            if (levelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 7;
                return;
            }

            if (levelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 6;
                return;
            }

            if (levelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 5;
                return;
            }

            if (levelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 4;
                return;
            }

            if (levelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 3;
                return;
            }

            if (levelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 2;
            }
        }
    }

    /**
     * Both return constants and ignore the trace and release fields.
     */
    final boolean isDebug() {
        return false;
    }

    final boolean isRelease() {
        return true;
    }
}
