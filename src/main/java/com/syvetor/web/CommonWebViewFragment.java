package com.syvetor.web;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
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
 * An H5 page inside a screen, as {@link CommonWebViewActivity}; it reloads on an account change when the page
 * asked for it, and on a push (see WebSubscriberIndex).
 */
public class CommonWebViewFragment extends Fragment implements WebContainer {

    private QuanWebView quanWebView;
    private CommonCoveredActionBar coveredActionBar;
    private final CommonWebViewPage page = new CommonWebViewPage();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_activity_common_webview, container, false);
        quanWebView = view.findViewById(R.id.quan_webview);
        coveredActionBar = view.findViewById(R.id.covered_action_bar);
        coveredActionBar.hideBackButton();
        coveredActionBar.setTitleAndCallback("", new CommonCoveredActionBar.Callback2() {
            @Override
            public void setTitleBarVisibility(int visibility) {
            }

            @Override
            public void setLightStatusBar(boolean darkText) {
                StatusBarHelper.setStatusBarDark(getActivity(), darkText);
            }

            @Override
            public void setStatusBarColor(int color) {
                getActivity().getWindow().setStatusBarColor(color);
            }
        });
        page.bind(this, quanWebView, coveredActionBar);
        page.load(getArguments() == null ? null : getArguments().getString(CommonDialogWebViewActivity.KEY_URL));
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        page.onAccountChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent event) {
        if (quanWebView != null) {
            quanWebView.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        quanWebView.resumeWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        quanWebView.pauseWebView();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        page.release();
        quanWebView = null;
        super.onDestroyView();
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
    public void showLoadingDialog() {
        quanWebView.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        quanWebView.hideLoadingDialog();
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
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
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
