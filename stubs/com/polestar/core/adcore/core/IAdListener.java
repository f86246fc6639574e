// Stand-in for the maker's ad SDK (not served): the app's ad listener.
package com.polestar.core.adcore.core;

public interface IAdListener {
    default void onAdLoaded() {}
    default void onAdFailed(String msg) {}
    default void onAdClicked() {}
    default void onAdShowed() {}
    default void onAdShowFailed() {}
    default void onAdClosed() {}
    default void onRewardFinish() {}
    default void onSkippedVideo() {}
    default void onVideoFinish() {}
    default void onStimulateSuccess() {}
}
