/*
 * Load-more callback that passes the project refresh layout instead of the library's
 * RefreshLayout.
 */
package com.syvetor.business.view.refreshlayout;

public interface VipgiftLoadMoreListener {
    void onLoadMore(VipgiftRefreshLayout refreshLayout);
}
