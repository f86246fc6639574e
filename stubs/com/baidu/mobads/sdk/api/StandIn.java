// Stand-in helper for the Baidu ad SDK stand-ins (not served): main-thread posting, the load and the on-screen hook.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int ERROR_NO_POS_ID = -1;
    static final String MSG_NO_POS_ID = "ad place id is empty";

    private StandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A load: on the main thread, failed runs when the ad place id is empty, else loaded. */
    static void load(final String posId, final Runnable failed, final Runnable loaded) {
        post(() -> {
            if (TextUtils.isEmpty(posId)) {
                failed.run();
            } else {
                loaded.run();
            }
        });
    }

    /** Runs r once, on the main thread, when the view is on screen (the on-screen hook the network stand-ins share). */
    static void onShown(View view, Runnable r) {
        com.sigmob.windad.StandIn.onShown(view, r);
    }
}
