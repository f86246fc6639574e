/*
 * Builds an error layer with one centred retry label on the error background. Nothing here reloads
 * by itself: a caller has to attach the reload action through setRetryClickListener, or a tap on
 * the label does nothing.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;

/**
 * 网页加载失败时显示的错误页，点击重试按钮重新加载
 */
public class CommonErrorView extends FrameLayout {
    /**
     * Holds the same TextView that the constructor creates, so setRetryClickListener can reach it
     * after construction.
     */
    private View retryButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.business_common_error_bg);
        TextView retryText = new TextView(context);
        retryText.setText(R.string.common_error_retry_text);
        retryText.setTextColor(0xFF212121);
        retryText.setGravity(Gravity.CENTER);
        retryButton = retryText;
        // The fixed id lets code that holds this view look the retry label up with findViewById.
        retryButton.setId(R.id.common_error_retry);
        retryButton.setBackgroundResource(R.drawable.business_common_error_retry);
        // The label is 120 by 40 dp, converted to pixels, and centred in the frame.
        LayoutParams params = new LayoutParams(ScreenUtils2.dipToPx(120), ScreenUtils2.dipToPx(40), Gravity.CENTER);
        addView(retryButton, params);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
