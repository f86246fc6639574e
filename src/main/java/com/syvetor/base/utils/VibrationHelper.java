/*
 * Starts device vibration through the Vibrator system service, either for one duration or
 * following an on/off timing pattern.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

public class VibrationHelper {

    /**
     * 震动
     * @param milliseconds 毫秒数
     */
    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vibrator = ContextCompat.getSystemService(context, Vibrator.class);
        vibrator.vibrate(milliseconds);
    }

    /**
     * 震动
     * @param pattern 实现各种节奏的震动
     * @param isRepeat true：按照pattern数组重复震动 false：震动一次不重复
     * @param repeatIndex pattern index
     */
    public static void vibratePattern(Context context, long[] pattern, boolean isRepeat, int repeatIndex) {
        Vibrator vibrator = ContextCompat.getSystemService(context, Vibrator.class);
        // -1 tells Vibrator not to repeat; otherwise repeatIndex is the position in pattern where
        // each repetition restarts, and vibration continues until cancelled.
        vibrator.vibrate(pattern, isRepeat ? repeatIndex : -1);
    }
}
