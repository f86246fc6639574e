// Stand-in for the Sigmob ad SDK WindSplashAdRequest (not served): what a splash load asks for (its fetch delay and
// auto-hide switch are not kept: nothing is fetched, and the plain view does not hide by itself).
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindSplashAdRequest extends WindAdRequest {
    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    public void setDisableAutoHideAd(boolean disable) {
    }

    public void setFetchDelay(int seconds) {
    }
}
