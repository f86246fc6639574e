/*
 * Callback fired with the pulled container when a pull-to-refresh starts.
 */
package unnamed;

/**
 * 下拉刷新回调
 */
public interface PullRefreshListener {

    void onRefresh(RefreshableContainer refreshView);
}
