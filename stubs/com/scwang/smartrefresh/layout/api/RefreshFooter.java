// Stand-in for SmartRefreshLayout 1.x (not served): a footer view shown below the content while pulled up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
