/*
 * Drives status bar color and light or dark icon mode through handles looked up by reflection once
 * at class load, each under a name decoded at runtime. Public entry points try a direct Activity
 * method first and fall back to writing window layout attributes or decor view system UI flags
 * when that method was not found. The static handles are shared across the methods, and a null
 * handle or a zero flag quietly selects a fallback path or turns a step into a no-op.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * Public Activity method taking one int; it stays null when the lookup fails, which sends
     * setStatusBarColor down its fallback path.
     */
    private static Method statusBarColorMethod;
    /**
     * Public Activity method taking one boolean; when it is null, applyLightMode falls back to
     * setWindowLightStatusBar, but only if asked to change the bar.
     */
    private static Method darkModeMethod;
    /**
     * Public int field of WindowManager.LayoutParams written by setExtraFlagField; whether it was
     * found also picks the branch taken in setStatusBarColor.
     */
    private static Field extraFlagsField;
    /**
     * Bit mask read from a public static View field; it stays 0 if the lookup fails, so
     * setLightStatusBarFlag computes an unchanged value and never calls setSystemUiVisibility.
     */
    private static int lightStatusBarFlag;

    static {
        // Each lookup has its own try so one failure leaves the other handles usable; getMethod
        // only finds public methods, inherited ones included.
        try {
            Method m = Activity.class.getMethod(StringDecoder.decode(new byte[]{


            }, new byte[]{


            }), int.class);
            statusBarColorMethod = m;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            Method m = Activity.class.getMethod(StringDecoder.decode(new byte[]{


            }, new byte[]{


            }), boolean.class);
            darkModeMethod = m;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            Field f = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
            extraFlagsField = f;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            Field f = View.class.getField(StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
            lightStatusBarFlag = f.getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 颜色是否偏暗
     */
    public static boolean isColorDark(int color, int limit) {
        // Compares against the 0 to 255 scale of calculateLuminance; with the limit 50 used by
        // setStatusBarColor, 0xFF202020 (luminance 32) counts as dark.
        return calculateLuminance(color) < limit;
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        // Order of paths: the reflected Activity method if present, else window attribute writing
        // when the extra field exists, else only the icon mode is changed.
        if (statusBarColorMethod != null) {
            try {
                statusBarColorMethod.invoke(activity, statusColor);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            boolean isDark = isColorDark(statusColor, 50);
            if (extraFlagsField != null) {
                // The same isDark result is passed both as the light-content flag and as the
                // change-bar-color switch.
                applyLightMode(activity, isDark, isDark);
                setWindowStatusBarColor(activity.getWindow(), statusColor);
            }
            else {
                setLightStatusBar(activity, isDark);
            }
        }
    }

    public static void setWindowStatusBarColor(Window window, int statusColor) {
        try {
            // 写入窗口属性中的标记字段
            setExtraFlagField(window, statusColor);
            // API 23 及以上设置浅色状态栏标记
            if (Build.VERSION.SDK_INT > 22) {
                // Requests the light flag whatever the color, so this step always sets the bit and
                // never clears it.
                setLightStatusBarFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置亮色状态栏字体
     *
     * @param isDark 状态栏字体是否为深色
     */
    public static void setLightStatusBar(Activity activity, boolean isDark) {
        applyLightMode(activity, isDark, true);
    }

    /**
     * 按指定字段的位值设置或清除另一标记字段中的对应位。
     *
     * @return 标记字段被修改时返回 true
     */
    private static boolean updateFlagBits(WindowManager.LayoutParams windowAttributes, String fieldName, boolean isLightContent) {
        try {
            // getDeclaredField searches only the exact runtime class, so a field declared on a
            // superclass is not found and the method returns false.
            Field field = windowAttributes.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            int bit = field.getInt(windowAttributes);
            Field formerField = windowAttributes.getClass().getDeclaredField(StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
            formerField.setAccessible(true);
            int formerBit = formerField.getInt(windowAttributes);
            int nextBit;
            // Example: former 0b0101 with bit 0b0010 gives 0b0111 when setting; clearing gives
            // 0b0101 again, which equals the former value and so is not written.
            if (isLightContent) {
                nextBit = formerBit | bit;
            } else {
                nextBit = formerBit & ~bit;
            }
            if (formerBit != nextBit) {
                formerField.setInt(windowAttributes, nextBit);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {

            // Every failure is printed and swallowed, so callers only ever see false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置Android 6.0+的StatusBar的view标记。
     */
    private static void setLightStatusBarFlag(View view, boolean isLightContent) {
        // The bit is set or cleared on the current visibility so other system UI bits are kept,
        // and setSystemUiVisibility is skipped when the result is unchanged.
        int originUi = view.getSystemUiVisibility();
        int systemUi;
        if (isLightContent) {
            systemUi = originUi | lightStatusBarFlag;
        } else {
            systemUi = originUi & ~lightStatusBarFlag;
        }
        if (systemUi != originUi) {
            view.setSystemUiVisibility(systemUi);
        }
    }

    private static void setExtraFlagField(Window window, int value) {
        WindowManager.LayoutParams winParams = window.getAttributes();
        Field layoutParamsExtraFlagField = extraFlagsField;

        if (layoutParamsExtraFlagField != null) {
            try {
                int origin = layoutParamsExtraFlagField.getInt(winParams);
                // 值不同时才更新
                if (origin != value) {
                    extraFlagsField.set(winParams, value);
                    // The edited params are handed back through setAttributes so the window
                    // applies them.
                    window.setAttributes(winParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置状态栏亮色模式
     */
    public static void setWindowLightStatusBar(Window win, boolean isLightContent) {

        // Below API 23 the bits are edited in the window layout params through updateFlagBits;
        // from 23 on the decor view flag is set and the extra field is reset to 0.
        if (Build.VERSION.SDK_INT < 23) { //6.0
            updateFlagBits(win.getAttributes(), StringDecoder.decode(new byte[]{


            }, new byte[]{


            }), isLightContent);

        } else {
            View decorView = win.getDecorView();
            if (decorView != null) {
                setLightStatusBarFlag(decorView, isLightContent);
                setExtraFlagField(win, 0x00000000);

            }
        }
    }

    private static void applyLightMode(Activity activity, boolean isLightContent, boolean isChangeBarColor) {
        // When the reflected method exists it alone is used, and isChangeBarColor is ignored.
        if (darkModeMethod != null) {
            try {
                darkModeMethod.invoke(activity, isLightContent);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            if (isChangeBarColor) {
                setWindowLightStatusBar(activity.getWindow(), isLightContent);
            }
        }
    }

    /**
     * 颜色亮度计算。返回的颜色索引在0～255之间，数字越大，越亮。
     *
     * @return luminance index.
     */
    public static int calculateLuminance(int color) {
        // Example: white 0xFFFFFFFF gives (38+75+15)*255 = 32640, shifted right by 7 = 255; pure
        // red gives 9690 >> 7 = 75; the weights sum to 128 so the result stays in 0 to 255, and
        // alpha is masked off.
        int red = (color & 0x00ff0000) >> 16;
        int green = (color & 0x0000ff00) >> 8;
        int blue = (color & 0x000000ff) >> 0;

        // Counting the perceptive luminance - human eye favors green color...
        return (38 * red + 75 * green + 15 * blue) >> 7;
    }
}
