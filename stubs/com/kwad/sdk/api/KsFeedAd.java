// Stand-in for the Kuaishou ad SDK KsFeedAd (not served): a template feed ad whose plain empty view, once on screen, runs show and click
// (nothing plays, so the sound setting is not kept).
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public class KsFeedAd extends StandInViewAd<KsFeedAd.AdInteractionListener> {
    KsFeedAd(KsScene scene) {
        super(scene);
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        setListener(listener);
    }

    public View getFeedView(Activity activity) {
        return shownView(activity, l -> { });
    }

    public interface AdInteractionListener extends ViewListener {
        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
