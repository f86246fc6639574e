// Stand-in for the CSJ (Pangle) SDK TTFullScreenVideoAd (not served): show runs show, click, complete and close, nothing played.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends StandInVideoAd<TTFullScreenVideoAd.FullScreenVideoAdInteractionListener> {
    TTFullScreenVideoAd(AdSlot slot) {
        super(slot);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        setListener(listener);
    }

    public void showFullScreenVideoAd(Activity activity) {
        show(l -> { });
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customSceneName) {
        showFullScreenVideoAd(activity);
    }

    public interface FullScreenVideoAdInteractionListener extends VideoListener {
    }
}
