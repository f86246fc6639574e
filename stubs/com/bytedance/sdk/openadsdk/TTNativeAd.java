// Stand-in for the CSJ (Pangle) SDK TTNativeAd (not served): a self-rendered ad with no content (nothing drawn); the views
// registered for it run show and click once their container is on screen, and their own clicks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    private final Context context;
    private final AdSlot slot;
    private View adView;
    private boolean destroyed;

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extraInfo(slot);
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
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!destroyed) {
                            listener.onAdClicked(view, TTNativeAd.this);
                        }
                    }
                });
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!destroyed) {
                            listener.onAdCreativeClick(view, TTNativeAd.this);
                        }
                    }
                });
            }
        }
        if (container != null) {
            final ViewGroup shown = container;
            StandIn.onShown(container, new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        listener.onAdShow(TTNativeAd.this);
                        listener.onAdClicked(shown, TTNativeAd.this);
                    }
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
