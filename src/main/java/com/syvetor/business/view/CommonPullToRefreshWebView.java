/*
 * Wraps a BaseWebView in a SmartRefreshLayout that has the shared pull header, and exposes it
 * through RefreshableContainer-style calls. A pull fires the PullRefreshListener with this
 * container as its argument, and onRefreshComplete stops the header. The web view reference is
 * recorded in setRefreshContent, so later content replaces it only if that content is a
 * BaseWebView.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syvetor.business.view.refreshlayout.CommonSmartRefreshHeaderView;

import unnamed.PullRefreshListener;
import unnamed.RefreshableContainer;

/**
 * 内含 {@link BaseWebView} 的下拉刷新布局
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout implements RefreshableContainer {
    /**
     * Set only in setRefreshContent. It keeps the last BaseWebView given, even after non-web
     * content is set.
     */
    private BaseWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new CommonSmartRefreshHeaderView(context));
        // Goes through the override below, which records the web view before handing it to the
        // library.
        setRefreshContent(new BaseWebView(context));
    }

    @Override
    public SmartRefreshLayout setRefreshContent(View content) {
        // Content that is not a web view still goes to the library but leaves the stored web view
        // unchanged.
        if (content instanceof BaseWebView) {
            webView = (BaseWebView) content;
        }
        return super.setRefreshContent(content);
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    public void setOnRefreshListener(final PullRefreshListener listener) {
        // Null clears the library listener. Otherwise the library's RefreshLayout argument is
        // swapped for this container, so callers receive the wrapper type.
        super.setOnRefreshListener(listener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listener.onRefresh(CommonPullToRefreshWebView.this);
            }
        });
    }

    public void onRefreshComplete() {
        finishRefresh();
    }

    public int[] getWebViewLocationOnScreen() {
        // Stays (0, 0) when no web view is held. Otherwise the web view fills in its screen x and
        // y.
        int[] location = new int[]{0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
