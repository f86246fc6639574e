/*
 * A loading dialog that shows the given message and stretches its window to fill the screen, with
 * both cancel behaviours chosen by the caller.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 盖住整个页面的加载弹窗
 */
public class CoverPageLoadingDialog extends BaseDialog {

    public CoverPageLoadingDialog(Activity context, String msg, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.layout.business_cover_page_loading_dialog);
        TextView msgView = contentView.findViewById(R.id.tv_loading_msg);
        msgView.setText(msg);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            // Applied in the constructor; a dialog with no window keeps its default size.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
