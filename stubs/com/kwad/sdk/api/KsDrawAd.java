// Stand-in for the Kuaishou ad SDK KsDrawAd (not served): a draw (full-screen feed) ad whose plain empty view, once on screen,
// runs show, click, video start and end.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class KsDrawAd extends StandInAd {
    private AdInteractionListener listener;

    KsDrawAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Activity activity) {
        FrameLayout view = new FrameLayout(activity);
        StandIn.onShown(view, () -> {
            AdInteractionListener l = listener;
            if (l != null) {
                l.onAdShow();
                l.onAdClicked();
                l.onVideoPlayStart();
                l.onVideoPlayEnd();
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
