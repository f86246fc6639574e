// Stand-in for the maker's SDK (not served): the device identifier (the Android id).
package com.polestar.core.base.net;

import android.app.Application;

public class Utils {
    public static String getIdentifier(Application application) { return NetUtils.getAndroidId(application); }
}
