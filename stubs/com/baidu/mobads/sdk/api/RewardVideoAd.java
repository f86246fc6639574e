// Stand-in for the Baidu ad SDK RewardVideoAd (not served): load answers on the main thread (failure when the ad place id is
// empty); show runs show, click, completion, reward and close. Nothing played or downloaded, no network, no server
// check of the reward: the download policy, user and extra info the app sets are not kept.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends StandInVideoAd<RewardVideoAd.RewardVideoAdListener> {
    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(posId, listener);
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void show() {
        show(l -> l.onRewardVerify(true));
    }

    public interface RewardVideoAdListener extends VideoListener {
        void onRewardVerify(boolean reward);
    }
}
