// Stand-in for the CSJ (Pangle) SDK's template ad object (not served): render answers with the plain empty view;
// the view on screen (or showInteractionExpressAd) runs show and click, and an interstitial then its dismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

class TTNativeExpressAdImpl extends StandInAd implements TTNativeExpressAd {
    private static final int INTERACTION_TYPE = 3;
    private FrameLayout view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAdImpl(Context context, AdSlot slot) {
        super(slot);
        this.view = StandIn.emptyView(context);
        StandIn.onShown(view, () -> {
            ExpressAdInteractionListener l = listener;
            if (l != null && view != null) {
                l.onAdShow(view, INTERACTION_TYPE);
                l.onAdClicked(view, INTERACTION_TYPE);
                clicked();
            }
        });
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public void render() {
        StandIn.post(() -> {
            ExpressAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            if (view == null) {
                l.onRenderFail(null, "ad destroyed", -1);
            } else {
                l.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            }
        });
    }

    /** Nothing plays, so the setting is not kept. */
    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /** The plain view offers no dislike, so the callback is not kept. */
    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        StandIn.post(() -> {
            ExpressAdInteractionListener l = listener;
            if (l == null || view == null) {
                return;
            }
            l.onAdShow(view, INTERACTION_TYPE);
            l.onAdClicked(view, INTERACTION_TYPE);
            clicked();
            if (l instanceof AdInteractionListener) {
                ((AdInteractionListener) l).onAdDismiss();
            }
        });
    }

    @Override
    public void destroy() {
        view = null;
        listener = null;
    }
}
