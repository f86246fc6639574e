// Stand-in for the GDT (Tencent ads) SDK SplashAD (not served): fetch answers on the main thread (error when the placement id is
// empty); showAd puts a plain empty view in the container and runs present, exposure, click and dismiss. No network.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

import java.util.Map;

public class SplashAD implements StandIn.Bidding {
    /** How long a fetched splash stays usable. */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final String token;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void fetchAdOnly() {
        StandIn.load(posId, error -> listener.onNoAD(error), () -> {
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + VALID_MILLIS);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        FrameLayout view = new FrameLayout(context);
        StandIn.onShown(view, () -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADClicked();
            listener.onADTick(0);
            listener.onADDismissed();
        });
        container.addView(view);
    }

    public Map<String, Object> getExtraInfo() {
        return StandIn.extraInfo(posId, token);
    }
}
