// Stand-in for the Kuaishou ad SDK KsFullScreenVideoAd (not served): show runs video start, click, video end and dismiss; nothing played.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd extends StandInVideoAd<KsFullScreenVideoAd.FullScreenVideoAdInteractionListener> {
    KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }

    /** No price is known here. */
    public int getECPM() {
        return 0;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        setListener(listener);
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        show(l -> { });
    }

    public interface FullScreenVideoAdInteractionListener extends VideoListener {
        void onSkippedVideo();
    }
}
