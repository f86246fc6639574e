/*
 * Estimates the soft keyboard height of a window from how far the visible display frame stops
 * above the decor view's bottom, and reports changes to a listener. A gap no larger than the
 * status bar plus navigation bar heights is taken as bars only; it is stored in static baseOffset
 * and subtracted from later gaps. The listener is a global layout listener on the content view
 * that fires only when the height changes. It is kept as a view tag so it can be removed, and the
 * static fields are shared by every window measured.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

public final class SoftInputUtils
{
    private SoftInputUtils()
    {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断键盘是否显示
     *
     * @param activity 当前的Activity
     * @return true显示
     */
    public static boolean isKeyboardShowing(Activity activity)
    {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    /**
     * 获取键盘高度
     *
     * @param window 当前Window窗口
     * @return 键盘高度
     */
    public static int getKeyboardHeight(Window window)
    {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);

        // read each time: the window's height changes with rotation or another window size
        fullHeight = Math.max(decorView.getBottom(), rect.bottom);

        // Example: decor bottom 2400 and visible bottom 2270 give 130. With bars totalling 189
        // this counts as bars only, so baseOffset becomes 130 and 0 is returned. A later visible
        // bottom of 1400 gives 1000, which is reported as 870.
        int keyboardHeight = fullHeight - rect.bottom;

        boolean isNavigationShowing = keyboardHeight <= getNavigationBarHeight() + getStatusBarHeight();
        if (isNavigationShowing)
        {
            baseOffset = keyboardHeight;
            return 0;
        } else {
            return keyboardHeight - baseOffset;
        }
    }

    /**
     * Shared by all calls for all windows. baseOffset keeps the most recent bars-only gap.
     */
    static private int fullHeight = 0;
    static private int baseOffset = 0;

    private static int getStatusBarHeight()
    {
        // 获得状态栏高度
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resources.getDimensionPixelSize(resourceId);
    }

    private static int getNavigationBarHeight()
    {
        Resources resources = Utils.getApp().getResources();
        final int resourceId = resources.getIdentifier(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A device without this resource reports a navigation bar height of 0.
        return resourceId != 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * View.setTag(int, Object) rejects keys whose top byte is below 2. -8 has top byte 0xFF, so it
     * is accepted.
     */
    private static final int listenerTagKey = -8;
    public interface SoftInputListener
    {
        void onSoftInputChanged(int keyboardHeight);
    }

    public static void setSoftInputListener(Activity activity, final SoftInputListener listener)
    {
        setSoftInputListener(activity.getWindow(), listener);
    }

    public static void setSoftInputListener(final Window window, final SoftInputListener listener)
    {
        int softInputMode = window.getAttributes().flags;
        // The flag is removed before the first height is measured below.
        if (softInputMode != 0 && (softInputMode & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0)
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        final FrameLayout contentView = (FrameLayout) window.findViewById(android.R.id.content);
        final int keyboardHeight = getKeyboardHeight(window);
        // A one-element array lets the anonymous listener update the captured value. Starting from
        // the current height means no callback fires for the state at registration.
        final int[] lastKeyboardHeight = {keyboardHeight};
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                int keyboardHeight = getKeyboardHeight(window);
                // Global layout passes happen often, and only a change in height reaches the
                // listener.
                if (lastKeyboardHeight[0] != keyboardHeight)
                {
                    listener.onSoftInputChanged(keyboardHeight);
                    lastKeyboardHeight[0] = keyboardHeight;
                }
            }
        };

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // Stored under listenerTagKey so that removeSoftInputListener can find this instance
        // later.
        contentView.setTag(listenerTagKey, onGlobalLayoutListener);
    }

    public static void removeSoftInputListener(Window window)
    {
        View content = window.findViewById(android.R.id.content);
        if (content == null) return;

        Object tag = content.getTag(listenerTagKey);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener)
        {
            // removeOnGlobalLayoutListener exists from API 16, so on older versions the listener
            // stays registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                content.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
            }
        }
    }
}
