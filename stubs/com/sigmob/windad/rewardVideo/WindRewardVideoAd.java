// Stand-in for the Sigmob ad SDK WindRewardVideoAd (not served): load answers on the main thread (error when the placement id
// is empty); show runs play start, click, play end, reward and close. Nothing played, no network.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.StandIn;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        StandIn.load(request, () -> listener, WindRewardVideoAdListener::onRewardAdLoadError, (l, id) -> {
            ready = true;
            l.onRewardAdPreLoadSuccess(id);
            l.onRewardAdLoadSuccess(id);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        if (!ready) {
            return;
        }
        ready = false;
        StandIn.post(() -> listener, l -> {
            String id = request.getPlacementId();
            l.onRewardAdPlayStart(id);
            l.onRewardAdClicked(id);
            l.onRewardAdPlayEnd(id);
            l.onRewardAdRewarded(new WindRewardInfo(true), id);
            l.onRewardAdClosed(id);
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
