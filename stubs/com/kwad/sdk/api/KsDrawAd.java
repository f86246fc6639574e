// Stand-in for the Kuaishou ad SDK KsDrawAd (not served): a draw (full-screen feed) ad whose plain empty view, once on screen,
// runs show, click, video start and end.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public class KsDrawAd extends StandInViewAd<KsDrawAd.AdInteractionListener> {
    KsDrawAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        setListener(listener);
    }

    public View getDrawView(Activity activity) {
        return shownView(activity, l -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
        });
    }

    public interface AdInteractionListener extends ViewListener {
        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
