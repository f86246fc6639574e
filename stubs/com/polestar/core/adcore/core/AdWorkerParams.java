// Stand-in for the maker's ad SDK (not served): how a worker shows its ad (container, cache, tips).
package com.polestar.core.adcore.core;

import android.view.ViewGroup;

public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private boolean forceCache;
    private boolean useCache = true;
    private String videoTips = "";
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() { return bannerContainer; }
    public void setBannerContainer(ViewGroup bannerContainer) { this.bannerContainer = bannerContainer; }
    public boolean isForceCache() { return forceCache; }
    public void setForceCache(boolean forceCache) { this.forceCache = forceCache; }
    public boolean isUseCache() { return useCache; }
    public void setUseCache(boolean useCache) { this.useCache = useCache; }
    public String getVideoTips() { return videoTips; }
    public void setVideoTips(String videoTips) { this.videoTips = videoTips; }
    public int[] getDrawVideoBtnColors() { return drawVideoBtnColors; }
    public void setDrawVideoBtnColors(int[] colors) { this.drawVideoBtnColors = colors; }
    public int getDrawVideoBtnTextColor() { return drawVideoBtnTextColor; }
    public void setDrawVideoBtnTextColor(int color) { this.drawVideoBtnTextColor = color; }
    public boolean isShouldShowTTSplashAnim() { return shouldShowTTSplashAnim; }
    public void setShouldShowTTSplashAnim(boolean v) { this.shouldShowTTSplashAnim = v; }
}
