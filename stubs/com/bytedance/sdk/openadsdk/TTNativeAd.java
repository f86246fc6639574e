// Stand-in for the CSJ (Pangle) SDK TTNativeAd (not served): a self-rendered ad with no content (nothing drawn); the views
// registered for it run show and click once their container is on screen, and their own clicks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTNativeAd extends StandInAd {
    private final Context context;
    private View adView;
    private boolean destroyed;

    TTNativeAd(Context context, AdSlot slot) {
        super(slot);
        this.context = context;
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    /** The ad's own view: a plain empty frame. */
    public View getAdView() {
        if (adView == null) {
            adView = StandIn.emptyView(context);
        }
        return adView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        StandIn.setOnClick(clickViews, view -> {
            if (!destroyed) {
                listener.onAdClicked(view, TTNativeAd.this);
            }
        });
        StandIn.setOnClick(creativeViews, view -> {
            if (!destroyed) {
                listener.onAdCreativeClick(view, TTNativeAd.this);
            }
        });
        if (container != null) {
            StandIn.onShown(container, () -> {
                if (!destroyed) {
                    listener.onAdShow(TTNativeAd.this);
                    listener.onAdClicked(container, TTNativeAd.this);
                }
            });
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
