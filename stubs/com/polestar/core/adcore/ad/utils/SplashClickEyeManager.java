// Stand-in for the maker's ad SDK (not served): the splash "click eye": after the splash, its view shrinks
// into a small window in a corner of the page. Keeps the splash's page and runs the shrinking animation.
package com.polestar.core.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashClickEyeManager {
    private static final int ANIMATION_TIME = 300;
    private static final float EYE_SCALE = 0.3f;
    private static final int EYE_MARGIN_DP = 16;

    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private View decorView;
    private boolean clickEyeShowing;

    public interface AnimationCallback {
        void onAnimationStart(int animationTime);

        void onAnimationEnd();
    }

    public static SplashClickEyeManager getInstance() { return INSTANCE; }

    /** Keeps the page the eye shrinks into; the animation is given the splash view itself. */
    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.decorView = decorView;
    }

    public boolean isClickEyeShowing() { return clickEyeShowing; }

    public void setClickEyeShowing(boolean showing) { this.clickEyeShowing = showing; }

    public void clearSplashData() {
        decorView = null;
    }

    /**
     * Shrinks the splash view towards the bottom-right corner of the page (or of the target group), then
     * takes it out of its parent and tells the callback, which puts the small window in place.
     */
    public void startClickEyeAnimation(View view, ViewGroup target, AnimationCallback callback) {
        if (view == null) {
            if (callback != null) callback.onAnimationEnd();
            return;
        }
        View page = decorView != null ? decorView : target;
        int pageWidth = page != null ? page.getWidth() : view.getWidth();
        int pageHeight = page != null ? page.getHeight() : view.getHeight();
        float margin = EYE_MARGIN_DP * view.getResources().getDisplayMetrics().density;
        float eyeWidth = view.getWidth() * EYE_SCALE;
        float eyeHeight = view.getHeight() * EYE_SCALE;
        // where the eye's top-left corner lands, relative to the view's own top-left corner
        float toX = pageWidth - margin - eyeWidth - view.getLeft();
        float toY = pageHeight - margin - eyeHeight - view.getTop();
        view.setPivotX(0f);
        view.setPivotY(0f);
        if (callback != null) callback.onAnimationStart(ANIMATION_TIME);
        view.animate().scaleX(EYE_SCALE).scaleY(EYE_SCALE).translationX(toX).translationY(toY)
                .setDuration(ANIMATION_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        view.setTranslationX(0f);
                        view.setTranslationY(0f);
                        if (callback != null) callback.onAnimationEnd();
                    }
                }).start();
    }
}
