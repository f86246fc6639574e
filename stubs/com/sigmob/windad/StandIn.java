// Stand-in helper for the Sigmob ad SDK stand-ins (not served): main-thread posting, the load, the on-screen hook.
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int ERROR_NO_PLACEMENT_ID = -1;

    private StandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** Runs call on the main thread with the ad's listener there then; nothing when it has none (the ad is gone). */
    public static <L> void post(final Supplier<L> listener, final Consumer<L> call) {
        post(() -> {
            L l = listener.get();
            if (l != null) {
                call.accept(l);
            }
        });
    }

    /** A load: on the main thread the listener hears the error when the request has no placement id, else loaded runs. */
    public static <L> void load(final WindAdRequest request, Supplier<L> listener, final Failure<L> failure,
                                final BiConsumer<L, String> loaded) {
        post(listener, l -> {
            if (request == null || TextUtils.isEmpty(request.getPlacementId())) {
                failure.onError(l, new WindAdError(ERROR_NO_PLACEMENT_ID, "placement id is empty"),
                        request == null ? null : request.getPlacementId());
            } else {
                loaded.accept(l, request.getPlacementId());
            }
        });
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

    public interface Failure<L> {
        void onError(L listener, WindAdError error, String placementId);
    }
}
