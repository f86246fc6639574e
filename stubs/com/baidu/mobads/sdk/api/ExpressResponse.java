// Stand-in for the Baidu ad SDK ExpressResponse (not served): a template ad with a plain empty view; render answers render
// success, and once on screen the view runs exposure and click.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ExpressResponse extends StandInAd {
    private final FrameLayout view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context) {
        this.view = new FrameLayout(context);
        StandIn.onShown(view, () -> {
            ExpressInteractionListener l = listener;
            if (l != null) {
                l.onAdExposed();
                l.onAdClick();
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return 0;
    }

    public boolean isAdAvailable() {
        return true;
    }

    /** The ad opens no page of its own, so it needs no activity. */
    public void bindInteractionActivity(Activity activity) {
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        StandIn.post(() -> {
            ExpressInteractionListener l = listener;
            if (l != null) {
                l.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
