package com.syvetor.web;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An H5 page inside a screen; it reloads when the account changes or a push arrives (see WebSubscriberIndex).
 */
public class CommonWebViewFragment extends Fragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_activity_common_webview, container, false);
        webView = view.findViewById(R.id.common_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getArguments() == null ? null : getArguments().getString(CommonDialogWebViewActivity.KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        if (webView != null) {
            webView.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent event) {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
