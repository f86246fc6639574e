package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

import unnamed.ServiceRouter;

/**
 * The entry to the debug panels: a tap asks for the debug password.
 */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setText("Debug");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFFE65100);
        setPadding(24, 12, 24, 12);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            Activity activity = ActivityUtils.getActivityByContext(getContext());
            if (activity != null) {
                ServiceRouter.getInstance().getMainService().requestPasswordDialog(activity);
            }
        });
    }
}
