/*
 * Sets the shared header at construction. It adapts the library's refresh and load-more listeners
 * to VipgiftRefreshListener and VipgiftLoadMoreListener, so callbacks receive this class. Its
 * finish and enable overrides only narrow the return type, so chained calls keep this type.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 项目统一的下拉刷新布局，默认使用 {@link CommonSmartRefreshHeaderView}
 */
public class VipgiftRefreshLayout extends SmartRefreshLayout {
    /**
     * The last listener given, kept for subclasses; the library itself calls the wrapper built in
     * the setter.
     */
    protected VipgiftRefreshListener onVipgiftRefreshListener;
    protected VipgiftLoadMoreListener onVipgiftLoadMoreListener;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set right after the super constructor, so this header is in place before any caller sets
        // its own.
        setRefreshHeader(new CommonSmartRefreshHeaderView(context));
    }

    public void setOnVipgiftRefreshListener(final VipgiftRefreshListener listener) {
        onVipgiftRefreshListener = listener;
        // Null clears the library listener. Otherwise each library refresh is forwarded with this
        // layout as the argument.
        setOnRefreshListener(listener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listener.onRefresh(VipgiftRefreshLayout.this);
            }
        });
    }

    public void setOnVipgiftLoadMoreListener(final VipgiftLoadMoreListener listener) {
        onVipgiftLoadMoreListener = listener;
        // Same pattern as refresh: null clears the library listener, and otherwise each load-more
        // is forwarded with this layout.
        setOnLoadMoreListener(listener == null ? null : new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                listener.onLoadMore(VipgiftRefreshLayout.this);
            }
        });
    }

    @Override
    public boolean autoRefresh() {
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public VipgiftRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public VipgiftRefreshLayout setEnableRefresh(boolean enabled) {
        super.setEnableRefresh(enabled);
        return this;
    }

    @Override
    public VipgiftRefreshLayout setEnableLoadMore(boolean enabled) {
        super.setEnableLoadMore(enabled);
        return this;
    }
}
