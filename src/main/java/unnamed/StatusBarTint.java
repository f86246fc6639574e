/*
 * Tints the status bar area by adding a plain view, one status bar tall, to the top of the
 * window's decor view. The view starts hidden, so a caller enables it and sets its color through
 * the two setters, which both act on that single view.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 半透明状态栏下的着色：在 DecorView 顶部放一块状态栏高度的色块
 */
public class StatusBarTint {

    private final View tintView;

    public StatusBarTint(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        // Hidden until setStatusBarTintEnabled(true), so constructing an instance changes nothing
        // on screen; each construction adds one more view to the decor.
        tintView.setVisibility(View.GONE);
        decorView.addView(tintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        tintView.setBackgroundColor(color);
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system dimension is looked up by name; when no id is found (0), the view gets height
        // 0 and shows nothing even when enabled.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
