// Stand-in for the GDT (Tencent ads) SDK RewardVideoAD (not served): load answers on the main thread (error when the placement
// id is empty); show runs show, exposure, click, complete, reward and close. Nothing played, no network.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.StandIn;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD implements StandIn.Bidding {
    private final String posId;
    private final RewardVideoADListener listener;
    private final String token;
    private ServerSideVerificationOptions verificationOptions;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }

    public void loadAD() {
        StandIn.load(posId, error -> listener.onError(error), () -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        StandIn.post(() -> {
            if (!loaded || shown) {
                return;
            }
            shown = true;
            listener.onADShow();
            listener.onADExpose();
            listener.onADClick();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            if (verificationOptions != null) {
                reward.put("user_id", verificationOptions.getUserId());
                reward.put("custom_data", verificationOptions.getCustomData());
            }
            listener.onReward(reward);
            listener.onADClose();
        });
    }

    public Map<String, Object> getExtraInfo() {
        return StandIn.extraInfo(posId, token);
    }
}
