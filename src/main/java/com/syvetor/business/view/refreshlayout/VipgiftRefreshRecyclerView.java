/*
 * Refresh layout that builds its own RecyclerView in onFinishInflate. Pull-to-refresh is handled
 * by the parent layout, while load-more is moved into a BaseQuickAdapter. XML attributes read in
 * the constructor choose the layout manager, the empty view, the no-more footer and the
 * header/footer-with-empty flags. These settings are held in fields and pushed into the adapter by
 * setAdapter; the setters apply them at once when an adapter already exists. Because setAdapter
 * and the getters use recyclerView, they need onFinishInflate to have run first. A scroll listener
 * reports list position to an optional FlowNumCallback.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 该刷新布局已内部集成了 recyclerView
 */
public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {
    /**
     * Values of the layout_manager attribute. Only the linear value creates a manager here; any
     * other value leaves mLayoutManager null until setLayoutManager is called.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;

    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager mLayoutManager;
    private EmptyView emptyView;
    private LoadMoreDataView loadMoreDataView;
    /**
     * Null until setAdapter; most setters check it and otherwise just store the value for
     * setAdapter to apply.
     */
    private BaseQuickAdapter adapter;
    /**
     * These two flags are kept so that setAdapter and each single-flag setter can pass both values
     * to setHeaderFooterEmpty together.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;
    private boolean isEnableRefresh = true;
    /**
     * Controls the adapter's load-more only. The parent's own load-more is switched off in
     * initAttrs and reached only through setOutsideEnableLoadMore.
     */
    private boolean isEnableLoadMore = true;
    /**
     * When null, the scroll listener returns at once and no position is computed.
     */
    private FlowNumCallback updateFlowNumCallback;

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }


    private void initAttrs(AttributeSet attrs) {

        //始终不允许使用父类的加载更多
        super.setEnableLoadMore(false);
        // 关闭过度滚动效果
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Without attributes, as when built from code, no empty view, no no-more view and no
        // layout manager are created here.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
            // Defaults: linear manager, no-more view and empty view on, and both with-empty flags
            // off.
            int layoutManagerType = a.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
            boolean showNoMoreDataView = a.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean showEmptyView = a.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
            isHeadAndEmptyEnable = a.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = a.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String commonNoMoreHint = a.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
            a.recycle();

            // 显示没有更多数据View
            if (showNoMoreDataView) {
                // A missing or empty hint attribute falls back to the decoded default text.
                if (TextUtils.isEmpty(commonNoMoreHint)) {
                    commonNoMoreHint = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView = new LoadMoreDataView();
                loadMoreDataView.setNoMoreText(commonNoMoreHint);
            }

            // 显示空View
            if (showEmptyView) {
                emptyView = new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView) emptyView).setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoadingRefresh();
                        // The click is also reported to the analytics auto-track helper.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

            if (layoutManagerType == LINEAR_LAYOUT_MANAGER) {
                mLayoutManager = new LinearLayoutManager(getContext());
            }
        }
    }


    @Override
    public void onFinishInflate() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams);
        // mLayoutManager may still be null here, for example for the grid value or with no
        // attributes.
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null == updateFlowNumCallback) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    // 第一项仍在屏幕高度的三分之一内时视为处于顶部
                    if (first == 0) {
                        View view = layoutManager.findViewByPosition(0);
                        // getTop is negative once the item has scrolled up, hence the absolute
                        // value; a null view also counts as not at top.
                        if (view != null && Math.abs(view.getTop()) < ScreenUtils2.getScreenHeight() / 3) {
                            updateFlowNumCallback.onAtTop();
                        } else {
                            updateFlowNum(dy, updateFlowNumCallback);
                        }

                    } else {
                        updateFlowNum(dy, updateFlowNumCallback);
                    }
                }
            }

            private void updateFlowNum(int dy, FlowNumCallback updateFlowNumCallback) {
                // Any upward scroll (dy < 0) reports onNotAtTop; downward or zero scroll computes
                // the position instead.
                if (dy < 0) {
                    updateFlowNumCallback.onNotAtTop();
                } else {
                    // Uses the adapter's data list size, so setAdapter must have been called
                    // before scrolling happens.
                    int totalCount = adapter.getData().size();
                    if (totalCount > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            // Example: first visible index 4 with 20 items gives
                            // onFlowNumChanged(5, 20); the min caps the count at 20. An index of
                            // -1, meaning no position, gives 0 and is skipped.
                            int position = Math.min(linearLayoutManager.findFirstVisibleItemPosition() + 1, totalCount);
                            if (position > 0) {
                                updateFlowNumCallback.onFlowNumChanged(position, totalCount);
                            }

                        }
                    } else {
                        // An empty data list is treated as being at the top.
                        updateFlowNumCallback.onAtTop();
                    }
                }

            }
        });
        addView(recyclerView);
        /*** onFinishInflate方法需要在addView后面调用**/
        super.onFinishInflate();
        // 设置空的底部视图
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    /**
     * Read on every scroll event, so it may be set or replaced at any time.
     */
    public void setUpdateFlowNumCallback(FlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    /**
     * Valid only after onFinishInflate, because recyclerView is created there.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Before inflation the manager is only stored and picked up by onFinishInflate. After
     * inflation it is applied at once, and the adapter is re-bound only if it is not already the
     * list's adapter.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        if (null != recyclerView) {
            recyclerView.setLayoutManager(layoutManager);
            if (adapter != null && recyclerView.getAdapter() != adapter) {   // an adapter binds once
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setOnVipgiftLoadMoreListener(VipgiftLoadMoreListener listener) {
        // Stored in the parent's field; if no adapter exists yet, setAdapter wires it later.
        super.onVipgiftLoadMoreListener = listener;
        if (adapter != null) {
            setOnLoadMoreListener(listener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(VipgiftRefreshListener listener) {
        // Wraps the caller's listener so the empty view enters its loading state before the caller
        // refreshes.
        super.setOnVipgiftRefreshListener(new VipgiftRefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                showLoading();
                listener.onRefresh(refreshLayout);
            }
        });
    }

    /**
     * Turns the adapter's load-more request into onLoadMore with this layout as the argument; does
     * nothing if the listener or adapter is null.
     */
    private void setOnLoadMoreListener(VipgiftLoadMoreListener listener) {
        if (listener == null) {
            return;
        }
        if (null != adapter) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    @Override
    public boolean autoRefresh() {
        // Shows the loading state first, so a programmatic refresh looks the same as a pull.
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        // Ending a refresh also ends the empty view's loading state, so a retry started from it
        // does not spin forever.
        if (emptyView != null) {
            emptyView.finishLoading();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        adapter.loadMoreComplete();
        if (emptyView != null) {
            emptyView.finishLoading();
        }
        return this;
    }

    /**
     * Applies every stored setting to the adapter before attaching it to the list, which requires
     * onFinishInflate to have created recyclerView.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        // 将一系列的属性配置到adapter里
        adapter.setEnableLoadMore(isEnableLoadMore);
        adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }

        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }
        // The adapter requests the next page when the list is within three items of its end.
        adapter.setPreLoadNumber(3);
        recyclerView.setAdapter(adapter);
    }

    public void setHeaderAndEmptyEnable(boolean isHeadAndEmptyEnable) {
        this.isHeadAndEmptyEnable = isHeadAndEmptyEnable;
        if (adapter != null) {
            // Changes only the header flag; the footer flag set earlier stays in effect.
            adapter.setHeaderAndEmpty(isHeadAndEmptyEnable);
        }
    }

    public void setFootAndEmptyEnable(boolean isFootAndEmptyEnable) {
        this.isFootAndEmptyEnable = isFootAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        }
    }

    public void setLoadMoreView(LoadMoreDataView loadMoreDataView) {
        this.loadMoreDataView = loadMoreDataView;
        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    public void showNoMoreData() {
        if (adapter != null) {
            // Puts the adapter's load-more footer into its no-more state.
            adapter.loadMoreEnd();
        }
    }

    public void showLoadMoreFail(String msg) {
        if (loadMoreDataView != null) {
            // The fail text is set on the view before the adapter switches it to the failed state,
            // so the new message is what gets shown.
            loadMoreDataView.setFailText(msg);
        }
        showLoadMoreFail();
    }
    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }


    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enabled) {
        isEnableRefresh = enabled;
        super.setEnableRefresh(isEnableRefresh);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enabled) {
        // The flag is stored even without an adapter, so setAdapter applies it later.
        isEnableLoadMore = enabled;
        if (adapter != null) {
            adapter.setEnableLoadMore(enabled);
        }
        return this;
    }

    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enabled) {
        // Switches the parent's own load-more, which initAttrs turned off, separately from the
        // adapter's.
        super.setEnableLoadMore(enabled);
        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }


    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * Starts a refresh without a pull gesture. The registered listener is the wrapper from
     * setOnVipgiftRefreshListener, so showLoading runs again inside it.
     */
    public void showLoadingRefresh() {
        showLoading();
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(this);
        }
    }

    public void showErrorPage(String error) {
        // Only shows the empty view's error state, and only when an empty view exists.
        if (emptyView != null) {
            emptyView.showError();
        }
    }

    public void openDefaultAnimator() {
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Zero durations make item changes instant. For a SimpleItemAnimator, change animations are
     * also turned off so item updates are not cross-faded.
     */
    public void closeDefaultAnimator() {
        RecyclerView.ItemAnimator animator =  getRecyclerView().getItemAnimator();
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if(animator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator) getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Scroll position reports: num is a 1-based visible position capped at sum, the data count.
     * onAtTop and onNotAtTop report top and upward-scroll conditions.
     */
    public interface FlowNumCallback {
        void onFlowNumChanged(int num, int sum);

        void onAtTop();

        void onNotAtTop();
    }
}
