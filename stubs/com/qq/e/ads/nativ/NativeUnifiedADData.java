// Stand-in for the GDT (Tencent ads) SDK NativeUnifiedADData (not served): a self-rendered ad with no content (nothing drawn);
// bound to a container, it runs exposure and click once the container is on screen, and each bound view's click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData implements StandIn.Bidding {
    /** Pattern of a plain image ad. */
    private static final int PATTERN_IMAGE = 1;
    private final String posId;
    private final String token;
    private NativeADEventListener eventListener;
    private boolean destroyed;

    NativeUnifiedADData(String posId, String token) {
        this.posId = posId;
        this.token = token;
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    /** App details of a download ad; none here (no app ads). */
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return StandIn.extraInfo(posId, token);
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> {
                    if (eventListener != null && !destroyed) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        if (container != null) {
            StandIn.onShown(container, () -> {
                NativeADEventListener l = eventListener;
                if (l != null && !destroyed) {
                    l.onADExposed();
                    l.onADClicked();
                }
            });
        }
    }

    /** No video here: the media listener hears the video start and complete at once. */
    public void bindMediaView(MediaView mediaView, VideoOption option, final NativeADMediaListener listener) {
        if (listener == null) {
            return;
        }
        StandIn.post(() -> {
            listener.onVideoInit();
            listener.onVideoLoading();
            listener.onVideoReady();
            listener.onVideoLoaded(0);
            listener.onVideoStart();
            listener.onVideoCompleted();
        });
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
    }
}
