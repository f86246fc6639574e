// Stand-in for the Sigmob ad SDK WindSplashAD (not served): load answers on the main thread (error when the placement id is
// empty); show puts a plain empty view in the container, which once on screen runs show, click and close. No network.
package com.sigmob.windad.Splash;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sigmob.windad.StandIn;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        StandIn.load(request, () -> listener, WindSplashADListener::onSplashAdLoadFail, (l, id) -> {
            ready = true;
            l.onSplashAdLoadSuccess(id);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        FrameLayout view = new FrameLayout(container.getContext());
        StandIn.onShown(view, () -> {
            WindSplashADListener l = listener;
            if (l != null) {
                String id = request.getPlacementId();
                l.onSplashAdShow(id);
                l.onSplashAdClick(id);
                l.onSplashAdClose(id);
            }
        });
        container.addView(view);
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
