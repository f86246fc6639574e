// Stand-in for the maker's ad SDK (not served): offers to open or install an app that a GDT ad downloaded.
// No GDT download is kept here, so the answer is NO_APP, given on the main thread.
package com.polestar.core.gdtcore.apk;

import android.os.Handler;
import android.os.Looper;

public final class b {
    private b() {}

    public static void a(a listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.a(GdtApkType.Type.NO_APP);
            listener.b(GdtApkType.Type.NO_APP);
        });
    }
}
