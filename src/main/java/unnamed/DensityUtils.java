/*
 * Converts between dp and pixels with one screen density, read once from the system resources when
 * the class loads. Both conversions scale by that factor and round half up by adding 0.5 before
 * the int cast.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

/**
 * 屏幕密度工具类
 * 用于在dp和px之间进行转换
 */
public class DensityUtils {

    // 屏幕密度
    private static float density = 1.0f;

    // 静态初始化屏幕密度
    static {
        // Resources.getSystem() describes the system display, not an app context. If it is null,
        // density keeps its 1.0 default and dp and px come out equal.
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    /**
     * 将dp转换为px
     * 
     * @param dp dp值
     * @return 对应的px值
     */
    public static int dpToPx(float dp) {
        long startTime = System.currentTimeMillis();
        // Example at density 2.75: 10 dp gives 27.5 + 0.5 = 28.0, so 28 px. The cast truncates
        // toward zero, so negative inputs do not round symmetrically.
        int returnValue = (int) (dp * density + 0.5f);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674297784L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * 将px转换为dp
     * 
     * @param px px值
     * @return 对应的dp值
     */
    public static int pxToDp(float px) {
        long startTime = System.currentTimeMillis();
        // Example at density 2.75: 28 px gives about 10.18 + 0.5, which truncates to 10 dp.
        int returnValue = (int) (px / density + 0.5f);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674297784L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

}
