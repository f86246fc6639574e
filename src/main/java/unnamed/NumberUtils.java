/*
 * Stateless static helpers for checking, scaling, formatting and rounding numbers. The
 * text-producing methods take their suffixes and format patterns from decoded strings, so their
 * exact output depends on those strings.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Null gives false, but an empty string gives true because the loop never runs;
     * Character.isDigit accepts any Unicode digit yet rejects signs and points, so "-1" and "1.5"
     * are false.
     */
    public static boolean isNumeric(String string) {
        long startTime = System.currentTimeMillis();
        if (string == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297638L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        for (int i = 0; i < string.length(); ++i) {
            if (!Character.isDigit(string.charAt(i))) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674297638L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297638L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Each step divides by 1024, and the first quotient below 1 picks the previous value and that
     * branch's suffix; e.g. 1536 with scale 2 gives kb 1.5, mb below 1, so "1.50" plus the second
     * suffix.
     */
    public static String formatFileSize(double size, int scale) {
        long startTime = System.currentTimeMillis();
        double kb = size / 1024.0;
        // Sizes under 1024, including zero and negatives, come back unrounded via String.valueOf,
        // e.g. 512.0 stays "512.0" whatever the scale.
        if (kb < 1.0) {
            String result = String.valueOf(size) + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297638L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double mb = kb / 1024.0;

        if (mb < 1.0) {
            // Double.toString keeps the short decimal form, and rounding mode 4 is ROUND_HALF_UP,
            // so a kb of 1.005 at scale 2 becomes "1.01".
            String result = new BigDecimal(Double.toString(kb)).setScale(scale, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297638L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double gb = mb / 1024.0;
        if (gb < 1.0) {
            String result = new BigDecimal(Double.toString(mb)).setScale(scale, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297638L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double tb = gb / 1024.0;
        if (tb < 1.0) {
            String result = new BigDecimal(Double.toString(gb)).setScale(scale, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297638L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Sizes of 1024 of the last unit or more stay in it; NaN or infinite sizes fail every
        // comparison and land here, where BigDecimal throws NumberFormatException on "NaN" or
        // "Infinity".
        String result = new BigDecimal(Double.toString(tb)).setScale(scale, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297638L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Needs a non-empty array, since values[0] throws for an empty one; e.g. {3, 9, 4} returns 9.
     */
    public static int maxOf(int[] values) {
        long startTime = System.currentTimeMillis();
        int max = values[0];
        for (int val : values) {
            if (val > max) {
                max = val;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297638L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public static String formatNumber(double value) {
        long startTime = System.currentTimeMillis();
        // String.format uses the default format locale, so a locale-sensitive pattern can render
        // differently across devices.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297638L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatPrice(double price) {
        long startTime = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297638L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatRate(double rate) {
        long startTime = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), rate);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297638L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static double roundToOneDecimal(double value) {
        long startTime = System.currentTimeMillis();
        // Built from the exact binary value, unlike formatFileSize: 0.25 rounds half-up to 0.3,
        // but 0.15 is stored just under 0.15 and gives 0.1.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(1, 4);
        double rounded = bd.doubleValue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297638L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rounded;
    }
}
