/*
 * The page-level operations that any host of an H5 page provides: loading indicators, refresh
 * control, feature switches, action-bar updates, closing, and lookups such as the activity, the ad
 * overlay and the web view's screen position. Page-side code can call them without knowing the
 * host type.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * 承载H5页面的容器（Activity、Fragment或View），供 {@link BaseWebInterface} 回调页面的原生能力
 */
public interface WebContainer {

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void reload();

    void close();

    void setActionButtons(String json);

    void updateCoveredActionBar(JSONObject actionBar);

    void updateTipStatus(int status);

    Activity getActivity();

    FeedAdContainerView getFeedAdContainer();

    /**
     * An x, y pair, like the one CommonPullToRefreshWebView.getWebViewLocationOnScreen returns.
     */
    int[] getWebViewLocationOnScreen();

    String getPathId();

    String getPushArriveId();

    String getWebviewTitle();
}
