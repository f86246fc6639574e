// Stand-in for the maker's SDK (not served): path helpers.
package com.polestar.core.base.utils;

import java.io.File;
import java.net.URLEncoder;

public class PathUtils {
    public static boolean createDir(String path) {
        if (path == null || path.isEmpty()) return false;
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The text URL-encoded (UTF-8), for use as a file name. */
    public static String encode(String s) {
        if (s == null) return null;
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
