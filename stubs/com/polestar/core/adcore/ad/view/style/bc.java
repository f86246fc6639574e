// Stand-in for the maker's ad SDK (not served): the plain render that draws an ad into the app's banner container.
// Its own group joins the container when an ad is bound; p() takes it out again.
package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class bc implements g {
    protected final ViewGroup bannerContainer;
    protected final FrameLayout adContainer;

    public bc(Context context, ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
        this.adContainer = new FrameLayout(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T getAdContainer() { return (T) adContainer; }

    @Override
    public void setNativeAd(unnamed.AdViewBase<?> adView) {
        adContainer.removeAllViews();
        if (adView == null) return;
        View view = adView.getAdView();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            adContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        onBind(adView);
        attach();
        adView.attachView(adContainer, adContainer);
    }

    /** Subclasses add their own views for the bound ad. */
    protected void onBind(unnamed.AdViewBase<?> adView) {}

    /** Puts the render's outermost group (a wrapper may hold ours) into the banner container. */
    protected void attach() {
        if (bannerContainer == null) return;
        View top = adContainer;
        ViewParent parent = top.getParent();
        while (parent instanceof ViewGroup && parent != bannerContainer) {
            top = (View) parent;
            parent = top.getParent();
        }
        if (parent == null) bannerContainer.addView(top);
    }

    /** Takes the render out of the banner container and drops the ad. */
    public void p() {
        adContainer.removeAllViews();
        View top = adContainer;
        while (top.getParent() instanceof ViewGroup && top.getParent() != bannerContainer) top = (View) top.getParent();
        if (top.getParent() == bannerContainer && bannerContainer != null) bannerContainer.removeView(top);
    }
}
