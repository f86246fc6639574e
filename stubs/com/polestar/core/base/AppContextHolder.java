// Stand-in for the maker's SDK (not served): holds the application context.
package com.polestar.core.base;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    public static Context getContext() { return context; }

    public static void setContext(Context c) { context = c == null ? null : c.getApplicationContext() != null ? c.getApplicationContext() : c; }
}
