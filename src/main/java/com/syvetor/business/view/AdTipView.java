/*
 * Adds a full-width text banner at the top of an Activity's content view and removes it again.
 * show replaces any banner this object has already added, and dismiss removes the view from
 * whatever parent holds it, so show and dismiss can be called repeatedly in any order.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.base.utils.ScreenUtils2;

/**
 * 看广告时盖在页面顶部的提示条
 */
public class AdTipView {
    private final Activity activity;
    private TextView tipView;

    public AdTipView(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param text      提示文字
     * @param textColor 文字颜色（如 #ffffff），为空用白色
     * @param bgColor   背景颜色，为空用半透明黑
     */
    public void show(String text, String textColor, String bgColor) {
        // A null or finishing Activity, or one with no content view, gets no banner and keeps any
        // existing one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        dismiss();
        tipView = new TextView(activity);
        tipView.setText(text);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(parseColor(textColor, Color.WHITE));
        // 0x99000000 is black with alpha 0x99, which is about 60% opaque.
        tipView.setBackgroundColor(parseColor(bgColor, 0x99000000));
        int padding = ScreenUtils2.dipToPx(8);
        tipView.setPadding(padding, padding, padding, padding);
        // FrameLayout params with TOP gravity pin the banner to the top when the content view is a
        // FrameLayout.
        content.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            // Accepts forms such as #ffffff or #80ffffff; an invalid string falls back to the
            // default instead of throwing.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public void dismiss() {
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }
}
