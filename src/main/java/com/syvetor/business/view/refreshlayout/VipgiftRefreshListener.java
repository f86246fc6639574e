/*
 * Pull-to-refresh callback that passes the project refresh layout rather than the library's
 * RefreshLayout.
 */
package com.syvetor.business.view.refreshlayout;

public interface VipgiftRefreshListener {
    void onRefresh(VipgiftRefreshLayout refreshLayout);
}
