package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

import unnamed.AppContextProvider;
import unnamed.ServiceRouter;

/**
 * The entry to the debug panels: in a debug run a tap opens the full panel and a long press the simple one;
 * otherwise a tap asks for the debug password.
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
            if (activity != null && AppContextProvider.isDebug()) {
                FullDebugPanel.showFullDebugPanel(activity);
            } else if (activity != null) {
                ServiceRouter.getInstance().getMainService().requestPasswordDialog(activity);
            }
        });
        setOnLongClickListener(v -> {
            Activity activity = ActivityUtils.getActivityByContext(getContext());
            boolean open = activity != null && AppContextProvider.isDebug();
            if (open) {
                new SimpleDebugPanel(activity).showSimplePanel();
            }
            return open;
        });
    }
}
