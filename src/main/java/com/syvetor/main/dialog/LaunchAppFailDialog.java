/*
 * A dialog that cannot be cancelled, whose single button closes it and then runs the retry action
 * the caller passed in.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.syvetor.main.R;

/**
 * Shown when the launch (device activation) failed; its button retries the launch.
 */
public class LaunchAppFailDialog extends Dialog {

    private final Runnable retry;

    public LaunchAppFailDialog(Activity activity, Runnable retry) {
        super(activity);
        this.retry = retry;
        // The back key and outside taps cannot close it, so the button is the only way out.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_launch_fail);
        findViewById(R.id.launch_fail_retry).setOnClickListener(v -> {
            // Dismissed first, so the retry action runs with this dialog already closed.
            dismiss();
            if (retry != null) {
                retry.run();
            }
        });
    }
}
