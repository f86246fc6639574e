// Stand-in for the CSJ (Pangle) SDK TTFeedAd (not served): a feed ad's data (nothing drawn).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }
}
