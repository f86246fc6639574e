// Stand-in for the GDT (Tencent ads) SDK NativeExpressADView (not served): a plain empty template ad view;
// render answers render success, and once on screen it runs exposure and click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

public class NativeExpressADView extends FrameLayout implements StandIn.Bidding {
    private final String posId;
    private final String token;
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, String token, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.token = token;
        this.listener = listener;
        StandIn.onShown(this, () -> {
            NativeExpressAD.NativeExpressADListener l = NativeExpressADView.this.listener;
            if (l != null) {
                l.onADExposure(NativeExpressADView.this);
                l.onADClicked(NativeExpressADView.this);
            }
        });
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return NativeExpressADView.this.getECPM();
            }

            @Override
            public String getECPMLevel() {
                return NativeExpressADView.this.getECPMLevel();
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return StandIn.extraInfo(posId, token);
    }

    public void render() {
        StandIn.post(() -> {
            NativeExpressAD.NativeExpressADListener l = listener;
            if (l != null) {
                l.onRenderSuccess(NativeExpressADView.this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
