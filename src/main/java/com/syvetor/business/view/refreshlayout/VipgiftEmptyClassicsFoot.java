/*
 * A footer with no content of its own, built on the refresh library's internal base class. The
 * layout has a footer, while showing load-more is left to the list adapter.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * 空的刷新底部：加载更多由列表的 adapter 负责，这里不显示任何内容
 */
public class VipgiftEmptyClassicsFoot extends InternalAbstract implements RefreshFooter {

    public VipgiftEmptyClassicsFoot(Context context) {
        // Passes null attributes and zero as the style.
        super(context, null, 0);
    }
}
