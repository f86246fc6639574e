package com.syvetor.base.qmui;

import android.os.Build;

import java.util.Locale;

/**
 * The device's ROM checks, by maker; SystemInfoUtils calls them by these short names.
 */
public class c {

    private static boolean isMaker(String name) {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        return maker.contains(name);
    }

    /** Huawei. */
    public static boolean j() {
        return isMaker("huawei");
    }

    /** Xiaomi. */
    public static boolean k() {
        return isMaker("xiaomi");
    }

    /** Vivo. */
    public static boolean l() {
        return isMaker("vivo");
    }

    /** Oppo. */
    public static boolean m() {
        return isMaker("oppo");
    }

    /** Meizu. */
    public static boolean n() {
        return isMaker("meizu");
    }

    /** Honor. */
    public static boolean p() {
        return isMaker("honor");
    }

    /** OnePlus. */
    public static boolean q() {
        return isMaker("oneplus");
    }
}
