// Stand-in for the maker's ad SDK (not served): how a worker shows its ad (container, cache, tips).
package com.polestar.core.adcore.core;

import android.view.ViewGroup;

public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private String videoTips = "";
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() { return bannerContainer; }
    public void setBannerContainer(ViewGroup bannerContainer) { this.bannerContainer = bannerContainer; }
    /** The stand-in keeps no cache: nothing reads this switch. */
    public void setForceCache(boolean forceCache) {}
    /** The stand-in keeps no cache: nothing reads this switch. */
    public void setUseCache(boolean useCache) {}
    public String getVideoTips() { return videoTips; }
    public int[] getDrawVideoBtnColors() { return drawVideoBtnColors; }
    public int getDrawVideoBtnTextColor() { return drawVideoBtnTextColor; }
    public boolean isShouldShowTTSplashAnim() { return shouldShowTTSplashAnim; }
}
