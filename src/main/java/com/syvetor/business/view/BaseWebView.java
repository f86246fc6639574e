/*
 * Extends DWebView to pass scroll changes to an optional listener and, after each
 * evaluateJavascript call, possibly run one more fixed script. The extra script runs only while
 * AppContextProvider reports enabled and a stored property equals a fixed value. That comparison
 * is made on first need and then cached for the life of the view.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppContextProvider;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {

    private OnScrollChangedListener scrollListener;
    /**
     * Null until the first check, then holds the cached comparison result; the Boolean type lets
     * null mean not yet computed.
     */
    private Boolean configChecked;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (scrollListener != null) {
            scrollListener.onScrolled(scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    public OnScrollChangedListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script);

        // While disabled, the check is skipped entirely, so configChecked stays null and is
        // computed on the first call after the provider becomes enabled.
        if (AppContextProvider.isEnabled()) {
            // 配置比较结果只计算一次
            if (configChecked == null) {
                configChecked = isConfigMatched();
            }
            if (configChecked) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 读取配置值并与预期值比较
     */
    private boolean isConfigMatched() {

        String devIfa = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return TextUtils.equals(devIfa, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public interface OnScrollChangedListener {
        void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
