/*
 * Styles the status bar of an activity window for each Android level and measures the bar's
 * height. On 5.0+ the styling calls let content draw under the bar and set its colour; on 6.0+
 * they can also switch the icons dark; on 4.4 they fall back to the translucent flag plus a
 * StatusBarTint overlay. setStatusBarLightMode picks colours and hands off to applyStatusBarStyle,
 * which calls setLightStatusBarIcons for dark icons. Height requests go through
 * getStatusBarHeight, which keeps its first positive result in a static field shared by all
 * callers. It tries a reflective lookup first, then a resource-name lookup, then a 36 dp default.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏工具类
 * 
 * 提供状态栏相关操作的工具方法，包括：
 * 1. 获取状态栏高度
 * 2. 设置状态栏透明
 * 3. 设置状态栏颜色
 * 4. 设置状态栏文本颜色（明暗模式）
 * 5. 填充状态栏高度，用于沉浸式布局
 * 6. 设置全屏布局
 */
public class StatusBarUtils {

    // 默认状态栏高度（以dp为单位）
    private static final int DEFAULT_STATUS_BAR_DP = 36;

    // 缓存状态栏高度
    private static int cachedStatusBarHeight = 0;

    /**
     * 获取默认状态栏高度（像素值）
     * 
     * @return 默认状态栏高度（px）
     */
    private static int getDefaultStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        // Converts the 36 dp default to pixels with ScreenUtils2.dipToPx. It is used when
        // resources is null or when both lookups give no positive height.
        int returnValue = ScreenUtils2.dipToPx(DEFAULT_STATUS_BAR_DP);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674297784L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * 设置状态栏透明
     * 适配不同版本的Android系统，确保状态栏透明效果
     * 
     * @param activity 目标Activity
     */
    public static void makeStatusBarTransparent(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A null activity or window makes this a no-op. Below 4.4 nothing is changed either.
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Android 5.0及以上，使用系统API设置状态栏透明
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 清除半透明状态栏的标志位
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    // 设置系统UI可见性 - 允许应用内容延伸到状态栏下方
                    int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    // This replaces the decor view's whole visibility value, not just these bits.
                    // Any flag set earlier, such as a light status bar flag, is cleared.
                    window.getDecorView().setSystemUiVisibility(flags);

                    // 设置状态栏透明
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // The colour only takes effect because FLAG_TRANSLUCENT_STATUS was cleared and
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added just before. That is why those
                    // two steps come first.
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                // Android 4.4-4.4.x，使用半透明状态栏
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 4.4 has no status bar colour API, so the translucent flag is the only way to
                    // let content show behind the bar.
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674297784L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置状态栏文字及图标为亮色或暗色
     * 
     * @param activity  目标Activity
     * @param lightText true-亮色文字及图标，false-深色文字及图标
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightText) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1685674297784L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 深色文字时，在无法设置文字颜色的旧版本上使用半透明黑色状态栏背景
        boolean darkText = !lightText;
        // On 6.0+ the bar colour is transparent in both modes. Only the colour used from 4.4 to
        // 5.1 depends on lightText.
        int statusBarColor = Color.TRANSPARENT;
        // 0x33000000 is black at alpha 0x33 (51 of 255, about 20 percent). Where icons cannot turn
        // dark, this darkens the bar so the default light icons stay readable. The next call
        // passes darkText as the dark flag. With lightText true on 6.0+, the flag replacement in
        // applyStatusBarStyle removes any earlier light-icon flag, so icons go back to light.
        int fallbackColor = darkText ? 0x33000000 : Color.TRANSPARENT;

        // 应用状态栏样式
        applyStatusBarStyle(activity, darkText, statusBarColor, fallbackColor);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674297784L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取状态栏高度（像素值）
     * 
     * @param resources 资源对象，用于获取系统dimension资源
     * @return 状态栏高度（px），如出错则返回默认高度
     */
    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        // 检查resources参数
        if (resources == null) {
            // A null resources returns the default without reading or filling the cache.
            int returnValue = getDefaultStatusBarHeight();
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1685674297784L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }

        // 如果缓存中已存在，直接返回
        if (cachedStatusBarHeight > 0) {
            // Only a positive value counts as cached, and the cache is static and never reset.
            // After the first successful call, later calls return that value even when given
            // different resources. Concurrent first calls may each run the lookups; the last write
            // wins.
            int returnValue = cachedStatusBarHeight;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1685674297784L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }

        // 使用反射方式获取状态栏高度的资源ID
        try {
            // Loads a class whose name comes from a decoded string and creates an instance with
            // its no-argument constructor. It then reads a public field, also named by a decoded
            // string, and parses the text of its value as an int resource id. A missing class or
            // field, a non-numeric value or an unknown id is printed and falls through to the next
            // attempt.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = clazz.newInstance();
            int resourceId = Integer.parseInt(clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(obj).toString());
            // getDimensionPixelSize rounds the dimension to whole pixels.
            cachedStatusBarHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果第一种方法失败，尝试第二种方法
        if (cachedStatusBarHeight <= 0) {
            // Second attempt, looking the resource up by name. It gives -1 when the name is not
            // found, which leaves the cache non-positive.
            cachedStatusBarHeight = getStatusBarHeightFromResources(resources);
        }

        // 如果两种方法都失败，使用默认值
        if (cachedStatusBarHeight <= 0) {
            // From here on the cache normally holds a positive value, so later calls skip both
            // lookups.
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }

        int returnValue = cachedStatusBarHeight;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674297784L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * 从系统资源中获取状态栏高度
     * 
     * @param resources 资源对象
     * @return 状态栏高度（px），获取失败则返回-1
     */
    private static int getStatusBarHeightFromResources(Resources resources) {
        long startTime = System.currentTimeMillis();
        // The resource name, type and package passed to getIdentifier are decoded strings.
        // getIdentifier returns 0 when no match exists, and the next line maps that to -1.
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        int returnValue = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : -1;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674297784L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * 获取安全的状态栏高度（像素值）
     * 与getStatusBarHeight功能相同，但在Android 4.4以下版本返回0
     * 
     * @param resources 资源对象
     * @return 状态栏高度（px）
     */
    public static int getSafeStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        int returnValue;
        // Below 4.4 none of the styling methods extend content under the bar, so this reports no
        // height and never touches the cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            returnValue = getStatusBarHeight(resources);
        } else {
            returnValue = 0;
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674297784L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * 应用状态栏样式
     * 设置状态栏透明，并根据需要设置文字颜色
     * 
     * @param activity 目标Activity
     * @param dark     状态栏文字是否为深色
     * @param color    Android 6.0+使用的状态栏颜色
     * @param oldColor Android 4.4至5.1使用的替代颜色
     */
    public static void applyStatusBarStyle(Activity activity, boolean dark, int color, int oldColor) {
        long startTime = System.currentTimeMillis();
        // There is no null check here: a null activity, or an activity without a window, throws
        // NullPointerException.
        Window window = activity.getWindow();

        // Android 5.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 清除半透明状态栏标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // 设置系统UI可见性，使内容延伸到状态栏下方
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // As in makeStatusBarTransparent, this replaces all earlier visibility flags. The
            // light-icon flag must therefore be added after this call, which the dark branch below
            // does.
            window.getDecorView().setSystemUiVisibility(flags);

            // 允许系统绘制状态栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Android 6.0+设置状态栏颜色和文字颜色样式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // color is used only on 6.0+. oldColor covers 5.x and 4.4, where icon colour
                // cannot change.
                window.setStatusBarColor(color);

                // 设置状态栏文字颜色
                if (dark) {
                    // When dark is false, nothing adds the light-icon flag back after the
                    // replacement above, so the icons end up light.
                    setLightStatusBarIcons(activity);
                }
            }
            // Android 5.0 - 5.1，使用替代颜色
            else {
                // On 5.0 and 5.1 the icons stay light, so oldColor must keep them readable; for
                // example, setStatusBarLightMode passes 20 percent black for dark text.
                window.setStatusBarColor(oldColor);
            }
        }
        // Android 4.4 - 4.4.x
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 设置半透明状态栏模式
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // 使用状态栏着色工具设置替代颜色
            try {
                // On 4.4, StatusBarTint draws oldColor behind the translucent bar. Any exception
                // it throws is ignored, and only the translucent bar remains.
                StatusBarTint tint = new StatusBarTint(activity);
                tint.setStatusBarTintEnabled(true);
                tint.setStatusBarTintColor(oldColor);
            } catch (Exception ignored) {
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674297784L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置状态栏图标为暗色（用于浅色背景）
     * Android 6.0+的特性
     * 
     * @param activity 目标Activity
     */
    public static void setLightStatusBarIcons(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Below 6.0 this does nothing, because the light-icon flag does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // ORs the flag into the current value instead of replacing it, so the layout flags set
            // by applyStatusBarStyle stay in place.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674297784L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 填充状态栏高度
     * 用于沉浸式布局中，给一个与状态栏等高的视图填充背景
     * 
     * @param context 上下文环境
     * @param view    需要填充高度的视图
     */
    public static void fillStatusBarHeight(Context context, View view) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // view and context must be non-null. Below 4.4 the view is left as it is.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The height is fetched even when layoutParams turns out to be null, so this call can
            // still fill the shared cache.
            int statusBarHeight = getStatusBarHeight(context.getResources());
            // A view with no layout params yet, for example one not added to a parent, is not
            // resized.
            if (layoutParams != null) {
                // An exact pixel height replaces any match or wrap setting; setLayoutParams then
                // requests a new layout.
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674297784L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置全屏布局
     * 
     * @param window Activity的Window对象
     */
    public static void setFullScreenLayout(Window window) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below 4.4 the status bar is hidden altogether, so content needs no top padding
            // there.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Passing the same flag as value and mask sets only that bit and leaves other window
            // flags alone. The bar stays visible but translucent and content starts at the very
            // top, so a spacer from fillStatusBarHeight or padding from getSafeStatusBarHeight may
            // be needed. applyStatusBarStyle on 5.0+ clears this same flag, so whichever call runs
            // last wins.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674297784L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
