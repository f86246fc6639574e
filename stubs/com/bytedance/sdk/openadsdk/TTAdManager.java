// Stand-in for the CSJ (Pangle) SDK TTAdManager (not served): makes ad loaders and bidding tokens.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** An opaque token naming the slot and the kind of ad asked for; empty when the slot has no code id. */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        if (StandIn.noCode(slot)) {
            return "";
        }
        String raw = slot.getCodeId() + "|" + express + "|" + adType;
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
