// Stand-in for the GDT (Tencent ads) SDK UnifiedInterstitialAD (not served): load answers on the main thread (error when the
// placement id is empty); show runs open, exposure, video start and complete, click and close. Nothing drawn, no network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Loads with no network, failing only on an empty placement id, and show fires every callback at
 * once, whereas the GDT SDK reports click and close only when the user acts.
 */
public class UnifiedInterstitialAD implements StandIn.Bidding {
    private final String posId;
    private final String token;
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> params, String token) {
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        this.mediaListener = listener;
    }

    /** Nothing plays, so the option is not kept. */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        StandIn.post(() -> {
            UnifiedInterstitialADListener l = listener;
            if (l == null) {
                return;
            }
            AdError error = StandIn.checkPosId(posId);
            if (error != null) {
                l.onNoAD(error);
                return;
            }
            loaded = true;
            l.onADReceive();
            l.onVideoCached();
            l.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        StandIn.post(() -> {
            UnifiedInterstitialADListener l = listener;
            if (l == null || !loaded) {
                return;
            }
            UnifiedInterstitialMediaListener m = mediaListener;
            l.onADOpened();
            l.onADExposure();
            if (m != null) {
                m.onVideoInit();
                m.onVideoLoading();
                // Always zero here, where the GDT SDK passes the video's length.
                m.onVideoReady(0);
                m.onVideoStart();
                m.onVideoComplete();
            }
            l.onADClicked();
            l.onADClosed();
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public Map<String, Object> getExtraInfo() {
        return StandIn.extraInfo(posId, token);
    }

    public void destroy() {
        listener = null;
        mediaListener = null;
    }
}
