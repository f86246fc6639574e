/*
 * Static int conversions that pass the float argument to ScreenUtils2 and return its result
 * unchanged. dpToPx goes through dipToPx and spToPx goes through pxToDip, so no font scale is
 * applied in this class.
 */
package unnamed;

import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.vipgift.StringDecoder;

/**
 * 尺寸转换工具类，委托 ScreenUtils2 实现
 */
public class DensityConverter {

    /** dp 转 px */
    public static int dpToPx(float dpValue) {
        long _t = System.currentTimeMillis();
        int __ret = ScreenUtils2.dipToPx(dpValue); long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297641L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{})); return __ret;
    }

    /** 委托 ScreenUtils2.pxToDip */
    public static int spToPx(float spValue) {
        long _t = System.currentTimeMillis();
        int __ret = ScreenUtils2.pxToDip(spValue); long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297641L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{})); return __ret;
    }
}
