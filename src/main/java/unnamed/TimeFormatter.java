/*
 * Turns millisecond values into display text in two ways. getRelativeTime measures how long ago a
 * timestamp was against the current clock and picks one of four outputs: under a minute, under an
 * hour, under a day, or a date format. formatDuration splits a length of time into hours, minutes
 * and seconds and pads each through padTwoDigits before formatting. All output templates come from
 * StringDecoder.decode.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.syvetor.vipgift.StringDecoder;

/**
 * 时间格式化工具类
 * 
 * 此类提供了一系列时间格式化方法：
 * 1. 相对时间：按一分钟、一小时、一天以内分别格式化，超过一天则按日期格式输出
 * 2. 持续时间：将毫秒数转换为时、分、秒组成的时间字符串
 */
public class TimeFormatter {
    
    // 常量定义
    public static final long MINUTE_MILLIS = 60 * 1000;      // 一分钟的毫秒数
    /**
     * 3,600,000 ms. The product is computed in int and then widened to long.
     */
    public static final long HOUR_MILLIS = 60 * 60 * 1000;    // 一小时的毫秒数
    /**
     * 86,400,000 ms, still below Integer.MAX_VALUE, so the int multiplication does not overflow.
     */
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000; // 一天的毫秒数
    

    /**
     * A timestamp in the future gives a negative difference. That is below MINUTE_MILLIS, so it
     * takes the under-a-minute branch.
     */
    public static String getRelativeTime(long timeMillis) {
        long startTime = System.currentTimeMillis();

        // 获取当前时间（毫秒）
        long currentTimeMillis = System.currentTimeMillis();

        // 计算时间差（毫秒）
        long timeDifference = currentTimeMillis - timeMillis;

        // 一分钟以内
        if (timeDifference < MINUTE_MILLIS) {
            // This branch returns fixed text with no number in it.
            String returnValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1685674298107L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
        // 一小时以内
        if (timeDifference < HOUR_MILLIS) {
            // Integer division floors, so 119,999 ms gives 1 minute. Values here range from 1 to
            // 59.
            int minutes = (int) (timeDifference / 1000 / 60);
            String returnValue = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), minutes);
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1685674298107L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
        // 一天以内
        if (timeDifference < DAY_MILLIS) {
            // Floors to whole hours, from 1 to 23 here. For example, 5,399,000 ms (1 h 29 m 59 s)
            // gives 1.
            int hours = (int) (timeDifference / 1000 / 60 / 60);
            String returnValue = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hours);
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1685674298107L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
        // 一天以上，显示日期时间
        String returnValue = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(timeMillis);
        // The SimpleDateFormat above is built on every call with the device's default locale and
        // time zone, so no formatter instance is shared between threads.
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674298107L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
    
    /**
     * 将数字转换为字符串
     * 如果数字小于10，则使用格式化字符串处理，否则直接转换
     * 
     * @param number 需要处理的数字
     * @return 处理后的数字字符串
     */
    public static String padTwoDigits(int number) {
        long startTime = System.currentTimeMillis();
        String returnValue;
        // Zero and negative numbers are also under 10 and go through the template. Numbers from 10
        // up are printed plainly, so 123 keeps all three digits.
        if (number < 10) {
            returnValue = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
        } else {
            returnValue = Integer.toString(number);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674298107L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
    

    public static String formatDuration(long milliseconds) {
        long startTime = System.currentTimeMillis();
        // 处理非正数情况
        if (milliseconds <= 0) {
            // Zero and negative durations return fixed text instead of being split into parts.
            String returnValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1685674298107L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
        // 计算各时间单位的数量
        int hours = (int) (milliseconds / (60 * 60 * 1000));
        // Hours do not wrap at 24: 90,061,000 ms (25 h 1 m 1 s) gives 25 hours. The remainder by
        // an hour leaves 61,000 ms, which is 1 minute.
        int minutes = (int) ((milliseconds % (60 * 60 * 1000)) / (60 * 1000));
        // The remainder by a minute leaves 0 to 59,999 ms, so seconds run from 0 to 59 and
        // leftover milliseconds are dropped; 999 ms alone gives zero for all three parts. The
        // three padded parts are passed to the template as strings under a fixed Locale.CHINA.
        int seconds = (int) ((milliseconds % (60 * 1000)) / 1000);

        // 格式化时、分、秒
        String returnValue = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}),
                padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
        
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1685674298107L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

}
