// Stand-in for the Sigmob ad SDK WindNativeAdData (not served): a self-rendered ad with no content (nothing drawn); the views
// bound to it run exposure and click once on screen, and their own clicks.
package com.sigmob.windad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {
    /** Pattern of a plain image ad (not a video). */
    private static final int PATTERN_IMAGE = 2;
    private boolean destroyed;

    WindNativeAdData() {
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

    public String getCTAText() {
        return "";
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public void bindViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, View dislikeView,
                                       final NativeADEventListener listener) {
        if (listener == null) {
            return;
        }
        View.OnClickListener click = v -> {
            if (!destroyed) {
                listener.onAdClicked();
            }
        };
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
        if (view != null) {
            StandIn.onShown(view, () -> {
                if (!destroyed) {
                    listener.onAdExposed();
                    listener.onAdClicked();
                }
            });
        }
    }

    /** No images here: the views stay as they are. */
    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
    }

    /** No video here: the media listener hears the video load, start and complete at once. */
    public void bindMediaView(ViewGroup mediaLayout, final NativeADMediaListener listener) {
        if (listener == null) {
            return;
        }
        StandIn.post(() -> {
            if (!destroyed) {
                listener.onVideoLoad();
                listener.onVideoStart();
                listener.onVideoCompleted();
            }
        });
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void destroy() {
        destroyed = true;
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
