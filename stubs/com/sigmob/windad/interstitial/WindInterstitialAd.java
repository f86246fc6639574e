// Stand-in for the Sigmob ad SDK WindInterstitialAd (not served): load answers on the main thread (error when the placement id
// is empty); show runs play start, click, play end and close. Nothing drawn, no network.
package com.sigmob.windad.interstitial;

import com.sigmob.windad.StandIn;

import java.util.Map;

public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        StandIn.load(request, () -> listener, WindInterstitialAdListener::onInterstitialAdLoadError, (l, id) -> {
            ready = true;
            l.onInterstitialAdPreLoadSuccess(id);
            l.onInterstitialAdLoadSuccess(id);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        if (!ready) {
            return;
        }
        ready = false;
        StandIn.post(() -> listener, l -> {
            String id = request.getPlacementId();
            l.onInterstitialAdPlayStart(id);
            l.onInterstitialAdClicked(id);
            l.onInterstitialAdPlayEnd(id);
            l.onInterstitialAdClosed(id);
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
