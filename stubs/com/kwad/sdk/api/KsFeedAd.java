// Stand-in for the Kuaishou ad SDK KsFeedAd (not served): a template feed ad whose plain empty view, once on screen, runs show and click.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class KsFeedAd extends StandInAd {
    private AdInteractionListener listener;
    private boolean videoSoundEnable;

    KsFeedAd(KsScene scene) {
        super(scene);
    }

    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Activity activity) {
        FrameLayout view = new FrameLayout(activity);
        StandIn.onShown(view, () -> {
            AdInteractionListener l = listener;
            if (l != null) {
                l.onAdShow();
                l.onAdClicked();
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
