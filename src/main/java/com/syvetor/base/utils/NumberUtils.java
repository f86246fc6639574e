/*
 * Numeric helpers: a digit check, a byte-size formatter that divides by 1024 through successive
 * thresholds, a maximum search, and half-up rounding. Format patterns and unit suffixes come from
 * StringDecoder.decode. Rounding goes through Double.toString before BigDecimal, so the decimal
 * text of the double is rounded rather than its exact binary value.
 */
package com.syvetor.base.utils;

import java.math.BigDecimal;

import com.syvetor.vipgift.StringDecoder;

/**
 * 跟数字相关的操作类
 *
 */

public class NumberUtils {

    public static boolean isNumeric(String str) {
        // Null returns false, but an empty string skips the loop and returns true.
        // Character.isDigit also accepts non-ASCII digits, while signs and decimal points fail.
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据文件的大小返回字符串
     *
     * @param size     bytes大小
     * @param digitNum 保留位数
     */
    public static String formatFileSize(double size, int digitNum) {
        // Each step divides by 1024 and returns at the first level whose next division is below 1.
        // For 1,536 bytes, kilobyte is 1.5 and megabyte is about 0.0015, so the kilobyte branch
        // returns 1.50 for digitNum 2. Under 1024 bytes, the raw double such as 512.0 is appended
        // without scaling.
        double kilobyte = size / 1024;
        if (kilobyte < 1) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double megabyte = kilobyte / 1024;
        if (megabyte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(kilobyte));
            return result.setScale(digitNum, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gigabyte = megabyte / 1024;
        if (gigabyte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megabyte));
            return result.setScale(digitNum, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double terabyte = gigabyte / 1024;
        if (terabyte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigabyte));
            return result.setScale(digitNum, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Values at this last level are never divided further, so 2048 of these units print as
        // 2048.00 for digitNum 2.
        BigDecimal result = new BigDecimal(Double.toString(terabyte));
        return result.setScale(digitNum, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static int findMax(int[] a) {
        // The array must be non-empty because a[0] seeds the maximum; an empty array throws
        // ArrayIndexOutOfBoundsException.
        int max = a[0];
        for (int i : a) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * 格式化数字
     */
    public static String formatNumberA(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 格式化数字
     */
    public static String formatNumberB(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 格式化数字
     */
    public static String formatNumberC(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 保留一位小数(四舍五入)
     */
    public static double roundToOneDecimal(double value) {
        BigDecimal decimal = new BigDecimal(Double.toString(value));
        // HALF_UP rounds midpoints away from zero, so 2.25 becomes 2.3 and -2.25 becomes -2.3.
        return decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
