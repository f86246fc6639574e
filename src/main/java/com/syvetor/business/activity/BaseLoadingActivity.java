/*
 * Shows a plain progress spinner in a transparent dialog that the back key can cancel; the dialog
 * is created once and reused, and it is dismissed on request or when the screen is destroyed.
 */
package com.syvetor.business.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A screen that can cover itself with a loading indicator.
 */
public class BaseLoadingActivity extends BaseActivity {

    private Dialog loadingDialog;

    public void showLoadingDialog() {
        // A finishing activity can no longer host a new window, so the call does nothing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(true);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        hideLoadingDialog();
        loadingDialog = null;
        super.onDestroy();
    }
}
