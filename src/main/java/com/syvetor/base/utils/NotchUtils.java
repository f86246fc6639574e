/*
 * Prepares an Activity window for display cutouts and reports notch data. applyNotchFlags first
 * sets the short-edges cutout mode on API 28+. It then, only on API 26/27 devices whose brand and
 * a system property match strings from StringDecoder, calls a Window method found by reflection.
 * hasNotch and getNotchHeight delegate to QmuiNotchHelper, with the height cached in a static
 * field.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.QmuiNotchHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class NotchUtils {

    public static final int enableShortEdges = 512;

    public static final int applyWindowFlags = 1 << 10;

    public static final int flagSmall = 1 << 8;

    /**
     * -1 means not yet measured; the cached value is shared by every Activity in the process.
     */
    private static int cachedNotchHeight = -1;

    public static void applyNotchFlags(Activity activity) {
        setDisplayCutoutMode(activity);
        applyDefaultWindowFlags(activity);
    }

    public static void setDisplayCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            // The attributes object is changed and passed back through setAttributes so the window
            // applies the new mode.
            final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(attributes);
        }
    }

    public static void applyDefaultWindowFlags(Activity activity) {
        applyExtraWindowFlags(activity);
    }

    public static void applyExtraWindowFlags(Activity activity) {
        // Only on API 26/27 for a specific brand and system property value
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
            if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String propertyValue = getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (propertyValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    try {
                        // Applies the extra flags through a Window method looked up by reflection
                        Method method = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                        // Any failure in the lookup or the call is only logged, leaving the window
                        // unchanged.
                        method.invoke(activity.getWindow(), 768);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Looks up a class and a static (String, String) method by names from StringDecoder, so the
     * receiver passed to invoke is ignored; any exception returns defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            return (String) method.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean hasNotch(Activity activity) {
        return QmuiNotchHelper.hasNotch(activity);
    }

    public static int getNotchHeight(Activity activity) {
        // A null activity gives 0 without touching the cache.
        if (activity ==null) {
            return 0;
        }
        // The first measured height is kept for all later calls, whichever activity asks; a result
        // of -1 is measured again next time.
        if (cachedNotchHeight == -1) {
            cachedNotchHeight = QmuiNotchHelper.getNotchHeight(activity);
        }
        return cachedNotchHeight;
    }
}
