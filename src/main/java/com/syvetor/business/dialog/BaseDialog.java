/*
 * A Dialog base class that inflates a layout when constructed and installs it in onCreate, so
 * subclasses can reach views through contentView before the dialog is shown. It records when it
 * has been stopped and swallows exceptions from show and dismiss.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppContextProvider;
import unnamed.TagLogger;

public class BaseDialog extends Dialog {
    private boolean stopped;
    protected View contentView;
    private int layoutId;

    /**
     * Uses the customDialog style from the business resources as the theme.
     */
    public BaseDialog(Activity context, int layoutId) {
        this(context, R.style.customDialog, layoutId);
    }

    public BaseDialog(Activity context, int theme, int layoutId) {
        super(context, theme);
        this.layoutId = layoutId;
        // Inflated with no parent, so the inflater does not apply the XML root's layout
        // parameters.
        contentView = LayoutInflater.from(getContext()).inflate(this.layoutId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    protected boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onStop() {
        // Never reset, so once stopped, isStopped stays true for this instance.
        this.stopped = true;
        super.onStop();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        // Any exception from super.dismiss is dropped, so callers never see a failed dismiss.
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // The failure is logged only when AppContextProvider reports debug; otherwise it
            // passes silently.
            if (AppContextProvider.isDebug()) {
                TagLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
