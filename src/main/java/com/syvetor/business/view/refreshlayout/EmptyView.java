/*
 * Stacks three centred children in one frame: a progress spinner, a retry label and an empty-state
 * image. Each show method makes exactly one of them visible. The view starts in the empty state.
 * Subclasses reach the three fields directly, for example to attach a click to errorView.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;

/**
 * 列表无数据时的占位：加载中、加载失败、空数据三种状态
 */
public class EmptyView extends FrameLayout {
    /**
     * Protected so that subclasses can style or wire these views. All three are created in the
     * constructor and never replaced.
     */
    protected final ProgressBar loadingView;
    protected final View errorView;
    protected final View emptyView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 120 dp in pixels. The empty image is size by size and the retry label is size by size /
        // 3, so with 360 px the label is 360 by 120.
        int size = ScreenUtils2.dipToPx(120);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView errorText = new TextView(context);
        errorText.setText(R.string.common_error_retry_text);
        errorText.setTextColor(0xFF212121);
        errorText.setGravity(Gravity.CENTER);
        errorView = errorText;
        errorView.setBackgroundResource(R.drawable.business_common_error_retry);
        addView(errorView, new LayoutParams(size, size / 3, Gravity.CENTER));
        emptyView = new View(context);
        emptyView.setBackgroundResource(R.drawable.business_common_empty);
        addView(emptyView, new LayoutParams(size, size, Gravity.CENTER));
        // Starts in the empty state, so a view shown before any load call shows the empty image,
        // not the spinner.
        finishLoading();
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public void showError() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    /** 加载结束，仍无数据时显示空状态 */
    public void finishLoading() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }
}
