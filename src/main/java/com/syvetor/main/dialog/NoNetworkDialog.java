/*
 * Shown when there is no network. Its retry button closes it only once the device reports a
 * connection, then calls the callback's onRetry. showNoNetworkDialog resolves an Activity from any
 * context and returns quietly when there is none or it is finishing.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.main.R;

import unnamed.NoNetworkCallback;

/**
 * Tells that there is no network; its button retries once the network is back.
 */
public class NoNetworkDialog extends Dialog {

    private final NoNetworkCallback callback;

    public NoNetworkDialog(Context context, NoNetworkCallback callback) {
        super(context);
        this.callback = callback;
    }

    public static void showNoNetworkDialog(Context context, NoNetworkCallback callback) {
        Activity activity = ActivityUtils.getActivityByContext(context);
        // A dialog needs a live activity window, so nothing is shown for a missing or finishing
        // activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new NoNetworkDialog(activity, callback).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_no_network);
        findViewById(R.id.no_network_retry).setOnClickListener(v -> {
            // Without a connection, the tap does nothing and the dialog stays open. It is still
            // cancelable by default, so the back key can close it without a retry.
            if (NetworkUtils.isConnected()) {
                dismiss();
                if (callback != null) {
                    callback.onRetry();
                }
            }
        });
    }
}
