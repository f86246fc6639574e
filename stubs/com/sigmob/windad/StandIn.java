// Stand-in helper for the Sigmob ad SDK stand-ins (not served): main-thread posting, the on-screen hook, the no-placement error.
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final int ERROR_NO_PLACEMENT_ID = -1;

    private StandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** The error a load answers with when its request has no placement id; null when it has one. */
    public static WindAdError checkPlacement(WindAdRequest request) {
        if (request == null || TextUtils.isEmpty(request.getPlacementId())) {
            return new WindAdError(ERROR_NO_PLACEMENT_ID, "placement id is empty");
        }
        return null;
    }

    /** Runs r once, on the main thread, when the view is first attached to a window (the ad is on screen), or now when it is already. */
    public static void onShown(View view, final Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
