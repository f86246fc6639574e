/*
 * Hosts one web page full screen. onCreate inflates the layout, connects the covered action bar's
 * status-bar callbacks and back button to this activity, binds a CommonWebViewPage to the views,
 * and loads the URL from the intent extra KEY_URL. Resume and pause go to the web view first and
 * then to the page. Back goes to the page first, then to the web history, and then to the
 * activity. The EventBus registration made in onCreate is undone in onDestroy before the page is
 * released.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.View;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.QuanWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StatusBarHelper;

/**
 * A full-screen H5 page in a {@link QuanWebView} (loading page, error view with retry, pull to refresh) under the
 * covered action bar the page configures; it reloads on an account change when the page asked for it
 * (see WebSubscriberIndex).
 */
public class CommonWebViewActivity extends BaseLoadingActivity {

    private QuanWebView quanWebView;
    private CommonCoveredActionBar coveredActionBar;
    private final CommonWebViewPage page = new CommonWebViewPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_common_webview);
        quanWebView = findViewById(R.id.quan_webview);
        coveredActionBar = findViewById(R.id.covered_action_bar);
        // The title starts empty; the page's bar configuration sets the bar later through
        // updateCoveredActionBar.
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
        // Binding comes before load, so the web view already reports to the page and has its
        // scroll and resume listeners when the URL starts loading.
        page.bind(this, quanWebView, coveredActionBar);
        page.load(getIntent().getStringExtra(CommonDialogWebViewActivity.KEY_URL));
        // Registered last, so any account event that arrives finds the page already bound.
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
        page.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        quanWebView.pauseWebView();
        page.onPause();
    }

    @Override
    public void onBackPressed() {
        // When the page has taken over back, its script handles the press and neither the web
        // history nor finishing the activity comes into play.
        if (page.onBackPressed()) {
            return;
        }
        // With no history left, the press falls through to the default behaviour and the activity
        // finishes.
        if (quanWebView.canGoBack()) {
            quanWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before release, so no account event reaches the page after its web
        // view has been destroyed.
        EventBus.getDefault().unregister(this);
        page.release();
        super.onDestroy();
    }
}
