// Stand-in for the GDT (Tencent ads) SDK UnifiedBannerView (not served): a plain empty banner view; load answers on the main
// thread (error when the placement id is empty), and once on screen it runs exposure, click and close. No network.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements StandIn.Bidding {
    private final String posId;
    private final String token;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> params, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        this.token = token;
        StandIn.onShown(this, () -> {
            UnifiedBannerADListener l = UnifiedBannerView.this.listener;
            if (l != null) {
                l.onADExposure();
                l.onADClicked();
                l.onADClosed();
            }
        });
    }

    /** The stand-in's banner never refreshes, so the interval is not kept. */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        StandIn.post(() -> {
            UnifiedBannerADListener l = listener;
            if (l == null) {
                return;
            }
            AdError error = StandIn.checkPosId(posId);
            if (error != null) {
                l.onNoAD(error);
            } else {
                l.onADReceive();
            }
        });
    }

    public Map<String, Object> getExtraInfo() {
        return StandIn.extraInfo(posId, token);
    }

    public void destroy() {
        listener = null;
    }
}
