// Stand-in for the maker's SDK (not served): the server hosts and url joining.
package com.polestar.core.base.net;

public class UrlUtils {
    public static String getServerHost() { return NetUrls.getBaseHost(); }

    public static String getBiddingHost() { return NetUrls.getBaseHost(); }

    /** Joins host, path and query part with single slashes. */
    public static String joinUrl(String host, String path, String tail) {
        StringBuilder sb = new StringBuilder(host == null ? "" : host);
        for (String part : new String[]{path, tail}) {
            if (part == null || part.isEmpty()) continue;
            boolean endSlash = sb.length() > 0 && sb.charAt(sb.length() - 1) == '/';
            boolean startSlash = part.startsWith("/");
            if (part.startsWith("?") || part.startsWith("&")) sb.append(part);
            else if (endSlash && startSlash) sb.append(part.substring(1));
            else if (!endSlash && !startSlash && sb.length() > 0) sb.append('/').append(part);
            else sb.append(part);
        }
        return sb.toString();
    }
}
