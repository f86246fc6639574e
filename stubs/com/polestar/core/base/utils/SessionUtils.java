// Stand-in for the maker's SDK (not served): one session id per process start.
package com.polestar.core.base.utils;

import java.util.UUID;

public class SessionUtils {
    private static final String SESSION_ID = UUID.randomUUID().toString().replace("-", "");

    public static String getSessionId() { return SESSION_ID; }
}
