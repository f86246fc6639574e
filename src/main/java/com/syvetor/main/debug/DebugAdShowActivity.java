/*
 * Debug screen that loads a page into a pull-to-refresh web view and acts as the WebContainer for
 * a BaseWebInterface. It asks that interface to load two ad views with fixed numeric parameters,
 * then shows both ten seconds later. Of the WebContainer callbacks, only getFeedAdContainer,
 * getActivity and getWebViewLocationOnScreen return something real. The rest are empty or return
 * null, so page requests that rely on them have no effect here.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainer;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundExecutor;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebContainer {
    /**
     * Assigned in initView and handed to the web interface through getFeedAdContainer, so ads
     * requested below have somewhere to attach.
     */
    private FeedAdContainerView mFlAdContainer;
    private CommonPullToRefreshWebView pullToRefreshWebView;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected void initView() {
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = findViewById(R.id.webView);
        BaseWebView webView = pullToRefreshWebView.getRefreshableView();
        // The URL is decoded at runtime. It is loaded directly and also reported through loadUrl2
        // so the analytics helper records the load.
        String url = StringDecoder.decode(new byte[] {}, new byte[] {});
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        // This activity is passed both as the activity and as the WebContainer, so the interface's
        // callbacks land on the methods of this class.
        BaseWebInterface mWebInterface = new BaseWebInterface(this, webView, this);
        try {
            // Both objects use decoded keys with numeric values. Their values differ: 358 versus
            // 359 first, and 0/150 versus 150/300 for the last two.
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put(
                    StringDecoder.decode(new byte[] {}, new byte[] {}), 358);
            jsonObject1.put(
                    StringDecoder.decode(new byte[] {}, new byte[] {}), 400);
            jsonObject1.put(
                    StringDecoder.decode(new byte[] {}, new byte[] {}), 60);
            jsonObject1.put(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    0);
            jsonObject1.put(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    150);
            // Each object is loaded first and shown later with the same instance, which the
            // delayed task captures.
            mWebInterface.loadAdView(jsonObject1);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(
                    StringDecoder.decode(new byte[] {}, new byte[] {}), 359);
            jsonObject2.put(
                    StringDecoder.decode(new byte[] {}, new byte[] {}), 400);
            jsonObject2.put(
                    StringDecoder.decode(new byte[] {}, new byte[] {}), 60);
            jsonObject2.put(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    150);
            jsonObject2.put(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    300);
            mWebInterface.loadAdView(jsonObject2);

            // After 10000 ms both ads are shown in load order. An exception from either call is
            // printed, and the second show is then skipped.
            BackgroundExecutor.runDelayed(
                    () -> {
                        try {
                            mWebInterface.showAdView(jsonObject1);
                            mWebInterface.showAdView(jsonObject2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    10000L);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public void enableReloadWhenLogin(boolean enableReloadWhenLogin) {}

    @Override
    public void showLoadingPage() {}

    @Override
    public void hideLoadingPage() {}

    @Override
    public void close() {}

    @Override
    public void enablePullToRefresh(boolean enable) {}

    @Override
    public void updateTipStatus(int type) {}

    @Override
    public void enableOnResumeOnPause(boolean enab) {}

    @Override
    public void updateCoveredActionBar(JSONObject object) {}

    @Override
    public void setActionButtons(String array) {}

    @Override
    public void enableOnBackPressed(boolean enab) {}

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void onRefreshComplete() {}

    @Override
    public void pullToRefresh() {}

    @Override
    public void reload() {}

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {}

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Before initView assigns the view, the location falls back to the origin {0, 0}.
        int[] location = {0, 0};
        if (pullToRefreshWebView == null) return location;
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return null;
    }
}
