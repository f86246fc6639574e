// Stand-in helper for the Baidu ad SDK stand-ins (not served): what FullScreenVideoAd and RewardVideoAd do alike: load
// answers on the main thread (failure when the ad place id is empty); once loaded, show runs show, click, completion,
// the ad's own callbacks and close. The app's settings for the request are not kept: nothing is requested or played.
package com.baidu.mobads.sdk.api;

import java.util.function.Consumer;

abstract class StandInVideoAd<L extends StandInVideoAd.VideoListener> extends StandInAd {
    /** The callbacks the listeners of both video ads have. */
    interface VideoListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    private final String posId;
    private final L listener;
    private boolean loaded;

    StandInVideoAd(String posId, L listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void setRequestParameters(RequestParameters params) {
    }

    public void load() {
        StandIn.load(posId, () -> listener.onAdFailed(StandIn.MSG_NO_POS_ID), () -> {
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    /** Runs the show once loaded; own runs before close. */
    void show(Consumer<L> own) {
        if (!loaded) {
            return;
        }
        StandIn.post(() -> {
            listener.onAdShow();
            listener.onAdClick();
            listener.playCompletion();
            own.accept(listener);
            listener.onAdClose(1f);
        });
    }
}
