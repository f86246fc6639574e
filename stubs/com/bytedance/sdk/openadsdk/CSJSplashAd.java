// Stand-in for the CSJ (Pangle) SDK CSJSplashAd (not served): a splash ad whose plain empty view, once on screen, runs show, click and close.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd extends StandInAd {
    private final FrameLayout splashView;
    private SplashAdListener splashAdListener;
    private SplashClickEyeListener clickEyeListener;

    CSJSplashAd(Context context, AdSlot slot) {
        super(slot);
        this.splashView = StandIn.emptyView(context);
        StandIn.onShown(splashView, () -> {
            SplashAdListener l = splashAdListener;
            if (l == null) {
                return;
            }
            l.onSplashAdShow(CSJSplashAd.this);
            l.onSplashAdClick(CSJSplashAd.this);
            clicked();
            l.onSplashAdClose(CSJSplashAd.this, 1);
        });
    }

    public int getInteractionType() {
        return 3;
    }

    public View getSplashView() {
        return splashView;
    }

    /** Puts the splash view into the container; once it is on screen it runs show, click and close. */
    public void showSplashView(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        container.addView(splashView);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public void showSplashClickEyeView(ViewGroup container) {
        final SplashClickEyeListener l = clickEyeListener;
        if (l == null || container == null) {
            return;
        }
        StandIn.post(() -> {
            l.onSplashClickEyeReadyToShow(CSJSplashAd.this);
            l.onSplashClickEyeClick();
            l.onSplashClickEyeClose();
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
