/*
 * Two-level pull header that switches between a refresh animator (arrow, progress and status
 * label) and a second-floor preview view. Each state change first hides the preview, then shows
 * either the preview (when second floor is enabled) or the animator with a label and
 * arrow/progress visibility chosen for that state. The refreshing, released and loading states
 * always show the progress animator. The two flags are read on the next state change, although
 * enabling second floor also shows the preview at once.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {

    /**
     * Hidden wholesale whenever the second-floor preview is shown in its place.
     */
    private View animatorView;
    private View secondFloorView;

    private View arrowView;
    private View progressView;

    /**
     * Both flags start false: no arrow and no preview.
     */
    private boolean arrowEnabled;
    private boolean secondFloorEnabled;

    private TextView statusText;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout,this);
        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);

        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView  = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The preview is hidden first, so any state that does not re-show it ends with it hidden,
        // including refreshing and loading even when second floor is enabled.
        secondFloorView.setVisibility(View.GONE);
        switch (newState) {
            case PullDownToRefresh:
                // Example: with second floor on, pulling shows only the preview and leaves the
                // label untouched; with it off, the label and progress are shown instead.
                if (secondFloorEnabled) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case ReleaseToRefresh:
                if (secondFloorEnabled) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    // Arrow mode shows the arrow in place of the progress view and uses a
                    // different label.
                    if (arrowEnabled) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                    } else {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.VISIBLE);
                    }

                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case ReleaseToTwoLevel:
                if (secondFloorEnabled) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    // With the arrow disabled, the label, arrow and progress keep whatever the
                    // previous state set.
                    if (arrowEnabled) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                    }

                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case Refreshing:
            case RefreshReleased:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                animatorView.setVisibility(View.VISIBLE);
                break;
            // With second floor enabled, the preview stays visible while the header is at rest.
            case None:
                if (secondFloorEnabled) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    animatorView.setVisibility(View.GONE);
                }
                break;
            // Loading changes only visibility and keeps the current label.
            case Loading:
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                animatorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setArrowEnabled(boolean enabled) {
        // Has no visible effect until the next state change.
        arrowEnabled = enabled;
    }

    public void setSecondFloorEnabled(boolean enabled) {
        // Enabling shows the preview at once. Disabling does not hide it; it is hidden at the next
        // state change.
        if (enabled) {
            animatorView.setVisibility(View.GONE);
            secondFloorView.setVisibility(View.VISIBLE);
        }
        secondFloorEnabled = enabled;
    }
}
