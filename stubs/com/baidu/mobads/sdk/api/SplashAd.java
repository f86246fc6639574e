// Stand-in for the Baidu ad SDK SplashAd (not served): load answers on the main thread (failure when the ad place id is empty);
// show puts a plain empty view in the container, which once on screen runs present, click and dismiss. No network (the
// request parameters and app id are not kept).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SplashAd extends StandInAd {
    private final Context context;
    private final String posId;
    private SplashInteractionListener listener;
    private boolean loaded;

    public SplashAd(Context context, String posId, RequestParameters params, SplashInteractionListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        StandIn.post(() -> {
            SplashInteractionListener l = listener;
            if (l == null) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                l.onAdFailed(StandIn.MSG_NO_POS_ID);
                return;
            }
            loaded = true;
            l.onADLoaded();
            l.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        FrameLayout view = new FrameLayout(context);
        StandIn.onShown(view, () -> {
            SplashInteractionListener l = listener;
            if (l != null) {
                l.onAdPresent();
                l.onAdClick();
                l.onAdDismissed();
            }
        });
        container.addView(view);
    }

    public void destroy() {
        listener = null;
    }
}
