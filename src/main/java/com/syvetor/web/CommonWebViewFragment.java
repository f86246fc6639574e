/*
 * Shows a web page inside another screen, built like CommonWebViewActivity. It differs in these
 * ways: the URL comes from the fragment arguments, the back button is hidden and back is not
 * handled, and every PushEvent reloads the page without checking any flag. The EventBus
 * registration and the page's lifetime follow the view, from onCreateView to onDestroyView. A
 * re-created view therefore binds the same page object to new views and registers again.
 */
package com.syvetor.web;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.QuanWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StatusBarHelper;

/**
 * An H5 page inside a screen, as {@link CommonWebViewActivity}; it reloads on an account change when the page
 * asked for it, and on a push (see WebSubscriberIndex).
 */
public class CommonWebViewFragment extends Fragment {

    private QuanWebView quanWebView;
    private CommonCoveredActionBar coveredActionBar;
    private final CommonWebViewPage page = new CommonWebViewPage();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_activity_common_webview, container, false);
        quanWebView = view.findViewById(R.id.quan_webview);
        coveredActionBar = view.findViewById(R.id.covered_action_bar);
        // The fragment sets no back listener, so the button is hidden and leaves navigation to the
        // host screen.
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
        page.bind(getActivity(), quanWebView, coveredActionBar);
        // With no arguments the URL is null, and page.load then loads nothing.
        page.load(getArguments() == null ? null : getArguments().getString(CommonDialogWebViewActivity.KEY_URL));
        // Registration happens once for each created view, matched by the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        page.onAccountChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent event) {
        // The view field is cleared in onDestroyView, so an event that arrives without a view is
        // ignored.
        if (quanWebView != null) {
            quanWebView.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        quanWebView.resumeWebView();
        page.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        quanWebView.pauseWebView();
        page.onPause();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        page.release();
        // Cleared after the page has destroyed the web view, so no later callback here touches a
        // destroyed view.
        quanWebView = null;
        super.onDestroyView();
    }
}
