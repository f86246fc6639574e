// Stand-in helper for the CSJ (Pangle) SDK stand-ins (not served): main-thread posting and plain empty ad views.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static boolean noCode(AdSlot slot) {
        return slot == null || TextUtils.isEmpty(slot.getCodeId());
    }

    static FrameLayout emptyView(Context context) {
        return new FrameLayout(context);
    }

    /** Runs r once, on the main thread, when the view is on screen (the on-screen hook the network stand-ins share). */
    static void onShown(View view, Runnable r) {
        com.sigmob.windad.StandIn.onShown(view, r);
    }

    /** Gives each of the views (if any) the click listener. */
    static void setOnClick(List<View> views, View.OnClickListener click) {
        if (views != null) {
            for (View v : views) {
                v.setOnClickListener(click);
            }
        }
    }

    /** The extra info an ad carries: what its slot asked for, no price. */
    static Map<String, Object> extraInfo(AdSlot slot) {
        Map<String, Object> map = new HashMap<>();
        if (slot != null) {
            map.put("code_id", slot.getCodeId());
            if (slot.getUserID() != null) {
                map.put("user_id", slot.getUserID());
            }
            if (slot.getMediaExtra() != null) {
                map.put("media_extra", slot.getMediaExtra());
            }
        }
        return map;
    }
}
