// Stand-in for the Kuaishou ad SDK KsInterstitialAd (not served): show runs show, video start, click, video end and close; nothing drawn.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends StandInAd {
    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        StandIn.post(() -> {
            AdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            l.onAdShow();
            l.onVideoPlayStart();
            l.onAdClicked();
            l.onVideoPlayEnd();
            l.onAdClosed();
            l.onPageDismiss();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
