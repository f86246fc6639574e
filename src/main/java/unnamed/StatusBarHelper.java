/*
 * Static wrappers that forward each call to one StatusBarUtils method, passing the arguments
 * through and returning its result. Only isLightStatusBar reads window state itself. For every
 * other method, null handling depends entirely on StatusBarUtils.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏工具类（门面类）
 *
 * 底层实现委托本地 StatusBarUtils 类。
 */
public class StatusBarHelper {

    /** 启用沉浸式状态栏 */
    public static void enableImmersive(Activity activity) {
        long _t = System.currentTimeMillis();
        StatusBarUtils.makeStatusBarTransparent(activity);
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297641L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 设置状态栏文字暗色/亮色模式 */
    public static void setStatusBarDark(Activity activity, boolean dark) {
        long _t = System.currentTimeMillis();
        // The flag is inverted before forwarding: dark true sends false as the light-mode
        // argument, and dark false sends true.
        StatusBarUtils.setStatusBarLightMode(activity, !dark);
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297641L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 获取状态栏高度 px */
    public static int getStatusBarHeight(Resources resources) {
        long _t = System.currentTimeMillis();
        int __ret = StatusBarUtils.getStatusBarHeight(resources); long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297641L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{})); return __ret;
    }

    /** 委托 StatusBarUtils.getSafeStatusBarHeight */
    public static int getNavigationBarHeight(Resources resources) {
        long _t = System.currentTimeMillis();
        // Returns whatever StatusBarUtils.getSafeStatusBarHeight yields for these resources; no
        // navigation-bar dimension is read in this method.
        int __ret = StatusBarUtils.getSafeStatusBarHeight(resources); long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297641L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{})); return __ret;
    }

    /** 设置状态栏图标模式及颜色 */
    public static void setStatusBarColors(Activity activity, boolean statusLight, int statusColor, int navColor) {
        long _t = System.currentTimeMillis();
        // Arguments keep their order: statusLight, then the status bar colour, then the navigation
        // bar colour.
        StatusBarUtils.applyStatusBarStyle(activity, statusLight, statusColor, navColor);
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297641L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 恢复状态栏图标样式 */
    public static void restoreStatusBar(Activity activity) {
        long _t = System.currentTimeMillis();
        // Restoring means calling setLightStatusBarIcons; this class saves no earlier state to
        // reapply.
        StatusBarUtils.setLightStatusBarIcons(activity);
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297641L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 为 View 补上状态栏高度 */
    public static void addStatusBarPadding(Context context, View view) {
        long _t = System.currentTimeMillis();
        StatusBarUtils.fillStatusBarHeight(context, view);
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297641L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 设置窗口为全屏布局 */
    public static void setWindowFullscreen(Window window) {
        long _t = System.currentTimeMillis();
        StatusBarUtils.setFullScreenLayout(window);
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297641L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 状态栏图标是否为暗色（浅色状态栏） */
    public static boolean isLightStatusBar(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so older devices and a null
        // activity report false.
        if (activity == null || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return false;
        }
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // The flag set on the decor view means dark icons over a light bar. A set bit gives true
        // regardless of the other visibility flags.
        return (flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
