package com.syvetor.base.utils;

/**
 * The app's clock: the time that dates, crash logs and gift states are stamped with.
 */
public class ClockSync {

    private static final ClockSync INSTANCE = new ClockSync();

    public static ClockSync getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getServerTime() {
        return currentTimeMillis();
    }
}
