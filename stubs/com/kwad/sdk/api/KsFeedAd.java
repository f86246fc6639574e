// Stand-in for the Kuaishou ad SDK KsFeedAd (not served): a template feed ad whose plain empty view, once on screen, runs show and click.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

public class KsFeedAd {
    private final KsScene scene;
    private AdInteractionListener listener;
    private boolean videoSoundEnable;

    KsFeedAd(KsScene scene) {
        this.scene = scene;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extraInfo(scene);
    }

    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Activity activity) {
        FrameLayout view = new FrameLayout(activity);
        StandIn.onShown(view, new Runnable() {
            @Override
            public void run() {
                AdInteractionListener l = listener;
                if (l != null) {
                    l.onAdShow();
                    l.onAdClicked();
                }
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
