// Stand-in for the maker's SDK (not served): string helpers.
package com.polestar.core.base.utils;

public class StringUtil {
    public static String nonNull(String s) { return s == null ? "" : s; }
}
