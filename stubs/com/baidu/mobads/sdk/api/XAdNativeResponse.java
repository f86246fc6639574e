// Stand-in for the Baidu ad SDK XAdNativeResponse (not served): a self-rendered ad with no content (nothing drawn); the views
// registered for it run exposure and click once their container is on screen, and their own clicks.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class XAdNativeResponse extends StandInAd implements NativeResponse {
    /** Action type of a landing-page ad. */
    private static final int ACTION_LANDING_PAGE = 1;

    XAdNativeResponse() {
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return ACTION_LANDING_PAGE;
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    /** No video here, so nothing to preload. */
    public void preloadVideoMaterial() {
    }

    /** The stand-in counts no impressions. */
    @Override
    public void recordImpression(View view) {
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        View.OnClickListener click = v -> listener.onAdClick();
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(click);
            }
        }
        if (container != null) {
            StandIn.onShown(container, () -> {
                listener.onADExposed();
                listener.onAdClick();
            });
        }
    }
}
