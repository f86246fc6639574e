// Stand-in helper for the CSJ (Pangle) SDK stand-ins (not served): what TTFullScreenVideoAd and TTRewardVideoAd do
// alike: show runs show, click, complete, the ad's own callbacks and close on the main thread, nothing played.
package com.bytedance.sdk.openadsdk;

import java.util.function.Consumer;

abstract class StandInVideoAd<L extends StandInVideoAd.VideoListener> extends StandInAd {
    /** The callbacks the listeners of both video ads have. */
    interface VideoListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private L listener;

    StandInVideoAd(AdSlot slot) {
        super(slot);
    }

    void setListener(L listener) {
        this.listener = listener;
    }

    /** Runs the show when the app set a listener; the click runs the download listener, own runs before close. */
    void show(Consumer<L> own) {
        StandIn.post(() -> {
            L l = listener;
            if (l == null) {
                return;
            }
            l.onAdShow();
            l.onAdVideoBarClick();
            clicked();
            l.onVideoComplete();
            own.accept(l);
            l.onAdClose();
        });
    }
}
