package com.syvetor.web;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;

/**
 * What {@link CommonWebViewActivity} and {@link CommonWebViewFragment} share: the page in a {@link QuanWebView}
 * with its bridge answering the screen, the covered action bar's scroll fade and the H5 action-bar buttons.
 */
class CommonWebViewPage {

    boolean reloadWhenLogin;
    private QuanWebView quanWebView;
    private CommonCoveredActionBar coveredActionBar;
    private ActionBarButtonController buttonController;

    void bind(WebContainer container, QuanWebView quanWebView, final CommonCoveredActionBar coveredActionBar) {
        this.quanWebView = quanWebView;
        this.coveredActionBar = coveredActionBar;
        quanWebView.setWebInterface(container);
        quanWebView.setScrollListener(new QuanWebView.ScrollListener() {
            @Override
            public void onScrolled(int y) {
                coveredActionBar.onScroll(y);
            }
        });
    }

    void load(String url) {
        if (!TextUtils.isEmpty(url)) {
            quanWebView.loadUrlWithParams(url, null, true);
        }
    }

    void onAccountChanged() {
        if (reloadWhenLogin && quanWebView != null) {
            quanWebView.reload();
        }
    }

    void setActionButtons(String json) {
        ActionBarButtonList list = JSON.parseObject(json, ActionBarButtonList.class);
        if (list == null) {
            return;
        }
        if (buttonController != null) {
            buttonController.release();
        }
        buttonController = new ActionBarButtonController(quanWebView.getContext());
        buttonController.bind(list, coveredActionBar.getMenuContainer(), (BaseWebView) quanWebView.getWebView());
    }

    void release() {
        if (buttonController != null) {
            buttonController.release();
            buttonController = null;
        }
        if (quanWebView != null) {
            quanWebView.destroy();
            quanWebView = null;
        }
    }
}
