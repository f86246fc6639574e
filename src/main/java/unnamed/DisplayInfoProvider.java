/*
 * A single shared instance formats the current display size in pixels as the width, then a decoded
 * string, then the height. For a 1080 by 2340 screen, the result starts with 1080 and ends with
 * 2340.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.syvetor.vipgift.StringDecoder;

/**
 * 屏幕信息：宽、高
 */
public class DisplayInfoProvider {

    private static final DisplayInfoProvider INSTANCE = new DisplayInfoProvider();

    private DisplayInfoProvider() {
    }

    public static DisplayInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getDisplayInfo(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + metrics.heightPixels;
    }
}
