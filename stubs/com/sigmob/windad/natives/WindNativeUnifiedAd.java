// Stand-in for the Sigmob ad SDK WindNativeUnifiedAd (not served): a load answers on the main thread with plain ad data, or with
// an error when the placement id is empty. No network.
package com.sigmob.windad.natives;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        StandIn.load(request, () -> listener, WindNativeAdLoadListener::onAdError, (l, id) -> {
            List<WindNativeAdData> ads = new ArrayList<>();
            ads.add(new WindNativeAdData());
            l.onAdLoad(ads, id);
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> ads, String placementId);

        void onAdError(WindAdError error, String placementId);
    }
}
