// Stand-in for the maker's SDK (not served): string helpers.
package com.polestar.core.base.utils;

public class StringUtils {
    /** The text, never null. */
    public static String convert(String s) { return s == null ? "" : s; }
}
