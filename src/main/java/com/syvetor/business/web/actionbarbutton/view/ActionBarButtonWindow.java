/*
 * A popup showing a vertical list of text rows, one per button, that reports taps by index.
 * setButtons builds the content and sizes the window, so it must run before the popup is shown.
 * release dismisses the popup and drops the content once the host is done with it.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * 标题栏“更多”按钮弹出的按钮列表
 */
public class ActionBarButtonWindow extends PopupWindow {
    private final Context context;
    /**
     * Rebuilt on every setButtons call and null after release.
     */
    private LinearLayout listLayout;

    public ActionBarButtonWindow(Context context) {
        super(context);
        this.context = context;
        // Focusable and outside-touchable, so a tap outside or the back key dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setButtons(List<ActionBarButtonBean> buttons, final ActionBarButtonListener listener) {
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = ScreenUtils2.dipToPx(12);
        for (int i = 0; i < buttons.size(); i++) {
            ActionBarButtonBean bean = buttons.get(i);
            TextView item = new TextView(context);
            // Uses the image source string as the label when the text is empty; an icon-only
            // button shows its src.
            item.setText(TextUtils.isEmpty(bean.getText()) ? bean.getSrc() : bean.getText());
            item.setTextColor(Color.BLACK);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            // A final copy of the loop counter for the listener to capture; it equals the row's
            // position in the given list.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then clears the dot and reports the index. The bean is the
                    // same object as in the caller's list, so the caller sees the cleared flag.
                    dismiss();
                    bean.clearRedPoint();
                    if (listener != null) {
                        listener.onButtonClicked(index);
                    }
                }
            });
            listLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(listLayout);
        // Measured with unbounded specs to get the natural width of the widest row, since the
        // content has no parent to measure it yet.
        listLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // At least 120 dp wide. For example, rows measuring 200 px on a screen where 120 dp is 360
        // px give a 360 px window.
        setWidth(Math.max(listLayout.getMeasuredWidth(), ScreenUtils2.dipToPx(120)));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void release() {
        // Works whether or not setButtons ran, because listLayout is checked for null.
        dismiss();
        if (listLayout != null) {
            listLayout.removeAllViews();
            listLayout = null;
        }
        setContentView(null);
    }
}
