/*
 * Reads the window's display cutout from the decor view's root insets and reports whether it has
 * any bounding area and how far its top safe inset reaches; before Android P each query answers no
 * notch and 0.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Reads the display cutout (notch) of an activity's window.
 */
public class QmuiNotchHelper {

    private static DisplayCutout getCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        // These insets are null until the decor view is attached to a window, so an early call
        // reports no notch.
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotch(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    public static int getNotchHeight(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
