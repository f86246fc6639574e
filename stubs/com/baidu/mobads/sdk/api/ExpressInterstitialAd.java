// Stand-in for the Baidu ad SDK ExpressInterstitialAd (not served): load answers on the main thread (failure when the ad place
// id is empty; else loaded, cached and the deprecated video-downloaded); show runs exposure, click and close. Nothing drawn, no network
// (the app id and request parameters are not kept).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class ExpressInterstitialAd extends StandInAd {
    private final String posId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String posId) {
        this.posId = posId;
    }

    public void setAppSid(String appSid) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters params) {
    }

    public void load() {
        StandIn.post(() -> {
            ExpressInterstitialListener l = listener;
            if (l == null) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                l.onAdFailed(StandIn.ERROR_NO_POS_ID, StandIn.MSG_NO_POS_ID);
                return;
            }
            ready = true;
            l.onADLoaded();
            l.onAdCacheSuccess();
            l.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        StandIn.post(() -> {
            ExpressInterstitialListener l = listener;
            if (l == null) {
                return;
            }
            l.onADExposed();
            l.onAdClick();
            l.onAdClose();
        });
    }
}
