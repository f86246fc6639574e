package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;

import unnamed.ServiceRouter;

/**
 * The entry to the debug panels: a tap asks for the debug password.
 */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            Activity activity = ActivityUtils.getActivityByContext(getContext());
            if (activity != null) {
                ServiceRouter.getInstance().getMainService().requestPasswordDialog(activity);
            }
        });
    }
}
