/*
 * Supplies the adapter library's load-more row with its footer layout and the ids of its loading,
 * failed and end areas. It also replaces the failed and end prompt texts when custom ones were
 * set. The library's convert chooses which area shows; this class only rewrites the labels
 * afterwards.
 */
package com.syvetor.business.view.refreshlayout;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;

/**
 * 列表底部的加载更多行，可设置失败与没有更多时的文字
 */
public class LoadMoreDataView extends LoadMoreView {
    /**
     * While null, the text from the layout is kept. Set it before the row is bound.
     */
    private String failText;
    private String noMoreText;

    public void setFailText(String failText) {
        this.failText = failText;
    }

    public void setNoMoreText(String noMoreText) {
        this.noMoreText = noMoreText;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // Runs first so the library switches the areas for the current state; the prompt texts are
        // replaced after that.
        super.convert(holder);
        TextView failView = holder.getView(R.id.tv_fail_prompt);
        // Skipped when the layout lacks the view or no custom text was set, which leaves the
        // layout's default text.
        if (failView != null && failText != null) {
            failView.setText(failText);
        }
        TextView endView = holder.getView(R.id.tv_no_more_hint);
        if (endView != null && noMoreText != null) {
            endView.setText(noMoreText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.business_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
