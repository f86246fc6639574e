// Stand-in helper for the GDT (Tencent ads) SDK stand-ins (not served): posting, the load, on-screen hook, extra info, bidding.
package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int ERROR_NO_POS_ID = -1;

    private StandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** The error a load answers with when it has no placement id; null when it has one. */
    public static AdError checkPosId(String posId) {
        return TextUtils.isEmpty(posId) ? new AdError(ERROR_NO_POS_ID, "placement id is empty") : null;
    }

    /** A load: on the main thread, failed hears the error when the placement id is empty, else loaded runs. */
    public static void load(final String posId, final Consumer<AdError> failed, final Runnable loaded) {
        post(() -> {
            AdError error = checkPosId(posId);
            if (error != null) {
                failed.accept(error);
            } else {
                loaded.run();
            }
        });
    }

    /** Runs r once, on the main thread, when the view is on screen (the on-screen hook the network stand-ins share). */
    public static void onShown(View view, Runnable r) {
        com.sigmob.windad.StandIn.onShown(view, r);
    }

    /** The extra info an ad carries: what its request named, no price. */
    public static Map<String, Object> extraInfo(String posId, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("pos_id", posId);
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        return map;
    }

    /** The bidding members each ad answers alike: no price is known, win and loss notices are taken and dropped. */
    public interface Bidding {
        default int getECPM() {
            return 0;
        }

        default String getECPMLevel() {
            return "";
        }

        default void sendWinNotification(int price) {
        }

        default void sendLossNotification(int price, int reason, String winnerId) {
        }
    }
}
