package com.syvetor.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebContainer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.StatusBarHelper;

/**
 * A full-screen H5 page in a {@link QuanWebView} (loading page, error view with retry, pull to refresh) under the
 * covered action bar the page configures; it reloads on an account change when the page asked for it
 * (see WebSubscriberIndex).
 */
public class CommonWebViewActivity extends BaseLoadingActivity implements WebContainer {

    private QuanWebView quanWebView;
    private CommonCoveredActionBar coveredActionBar;
    private final CommonWebViewPage page = new CommonWebViewPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_common_webview);
        quanWebView = findViewById(R.id.quan_webview);
        coveredActionBar = findViewById(R.id.covered_action_bar);
        coveredActionBar.setTitleAndCallback("", new CommonCoveredActionBar.Callback2() {
            @Override
            public void setTitleBarVisibility(int visibility) {
            }

            @Override
            public void setLightStatusBar(boolean darkText) {
                StatusBarHelper.setStatusBarDark(CommonWebViewActivity.this, darkText);
            }

            @Override
            public void setStatusBarColor(int color) {
                getWindow().setStatusBarColor(color);
            }
        });
        coveredActionBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        page.bind(this, quanWebView, coveredActionBar);
        page.load(getIntent().getStringExtra(CommonDialogWebViewActivity.KEY_URL));
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        page.onAccountChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        quanWebView.resumeWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        quanWebView.pauseWebView();
    }

    @Override
    public void onBackPressed() {
        if (quanWebView.canGoBack()) {
            quanWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        page.release();
        super.onDestroy();
    }

    @Override
    public void showLoadingPage() {
        quanWebView.showLoadingPage();
    }

    @Override
    public void hideLoadingPage() {
        quanWebView.hideLoadingPage();
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        quanWebView.enablePullToRefresh(enable);
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        page.reloadWhenLogin = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        quanWebView.enableOnResumeOnPause(enable);
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        quanWebView.enableOnBackPressed(enable);
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
        quanWebView.enableUploadAdSdkStatistic(enable);
    }

    @Override
    public void pullToRefresh() {
        quanWebView.pullToRefresh();
    }

    @Override
    public void onRefreshComplete() {
        quanWebView.onRefreshComplete();
    }

    @Override
    public void reload() {
        quanWebView.reload();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setActionButtons(String json) {
        page.setActionButtons(json);
    }

    @Override
    public void updateCoveredActionBar(JSONObject actionBar) {
        coveredActionBar.applyConfig(actionBar);
    }

    @Override
    public void updateTipStatus(int status) {
        quanWebView.updateTipStatus(status);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView.getFeedAdContainer();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }
}
