// Stand-in for the CSJ (Pangle) SDK TTDrawFeedAd (not served): a full-screen draw feed ad's data (nothing drawn, played or
// downloaded, so the settings for those are not kept).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }
}
