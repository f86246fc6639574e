// Stand-in for the Baidu ad SDK FullScreenVideoAd (not served): load answers on the main thread (failure when the ad place id is
// empty); show runs show, click, completion and close. Nothing played, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends StandInVideoAd<FullScreenVideoAd.FullScreenVideoAdListener> {
    public FullScreenVideoAd(Context context, String posId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(posId, listener);
    }

    public void show() {
        show(l -> { });
    }

    public interface FullScreenVideoAdListener extends VideoListener {
    }
}
