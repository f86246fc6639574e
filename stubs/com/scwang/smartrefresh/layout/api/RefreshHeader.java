// Stand-in for SmartRefreshLayout 1.x (not served): a header view shown above the content while pulled down.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
