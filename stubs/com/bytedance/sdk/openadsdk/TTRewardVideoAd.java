// Stand-in for the CSJ (Pangle) SDK TTRewardVideoAd (not served): show runs show, click, complete, reward and close, nothing played.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd extends StandInVideoAd<TTRewardVideoAd.RewardAdInteractionListener> {
    /** How long a loaded ad stays usable. */
    private static final long VALID_MILLIS = 60 * 60 * 1000L;
    private final long expirationTimestamp;

    TTRewardVideoAd(AdSlot slot) {
        super(slot);
        this.expirationTimestamp = System.currentTimeMillis() + VALID_MILLIS;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        setListener(listener);
    }

    public void showRewardVideoAd(Activity activity) {
        show(l -> {
            l.onRewardVerify(true, 0, "", 0, "");
            l.onRewardArrived(true, 0, new Bundle());
        });
    }

    public interface RewardAdInteractionListener extends VideoListener {
        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }
}
