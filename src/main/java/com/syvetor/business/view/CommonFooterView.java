/*
 * Shows one of three footer panels for a paged list: loading, failure or end of list. setState
 * chooses the panel once the child views are bound from the inflated layout.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {
    /**
     * STATE_FAIL and STATE_ERROR both show the failure panel and differ only in the prompt text.
     */
    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_ERROR = 3;
    private View loadingView;
    private View failView;
    private View endView;
    private TextView failPromptText;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are bound only here, so setState works only after inflation from a layout
        // containing these ids.
        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPromptText = findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }

    public void setState(int state) {
        // Hides every panel first so at most one is visible; an unknown state leaves all three
        // hidden.
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);
        if (state == STATE_FAIL) {
            // The prompt is rewritten on each call because the two failure states share this
            // TextView.
            failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        } else if (state == STATE_LOADING) {
            loadingView.setVisibility(View.VISIBLE);
        } else if (state == STATE_END) {
            endView.setVisibility(View.VISIBLE);
        } else if (state == STATE_ERROR) {
            failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        }
    }

    public void setFooterBackgroundColor(int color) {
        setBackgroundColor(color);
    }

}
