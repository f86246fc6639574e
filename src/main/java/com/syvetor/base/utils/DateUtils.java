/*
 * Formats and parses dates through a new SimpleDateFormat built on each call from a pattern
 * returned by StringDecoder.decode. It also does plain millisecond arithmetic for minutes and day
 * counts. formatServerTime and formatServerDay format ClockSync.getInstance().getServerTime()
 * instead of the device clock. Because a formatter is created per call, no method shares mutable
 * state, which matters since SimpleDateFormat is not thread-safe.
 */
package com.syvetor.base.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.syvetor.vipgift.StringDecoder;

/**
 * 跟日期操作有关的工具类
 *
 */

public class DateUtils {

    /**
     * 格式化当前时间
     */
    public static String formatNow() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static String formatServerTime() {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(ClockSync.getInstance().getServerTime());
    }

    public static String formatServerDay() {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(ClockSync.getInstance().getServerTime());
    }

    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    /**
     * 格式化当前日期
     */
    public static String formatCurrentDay() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    /**
     * 格式化当前时间
     */
    public static String formatCurrentTime() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    /**
     * 判断两个时间是否同一天
     *
     * @param time1 毫秒级别的时间戳
     * @param time2 毫秒级别的时间戳
     * @return 若同一天返回true,否则返回false
     */
    public static boolean isSameDay(long time1, long time2) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // format accepts the long because DateFormat treats a Number as epoch milliseconds; the
        // times count as one day when both formatted strings match in the default time zone.
        String day1 = format.format(time1);
        String day2 = format.format(time2);
        return day1.equals(day2);
    }

    /**
     * 解析时间
     *
     * @param datetime 日期时间字符串
     * @return Date
     */
    public static Date parseDate(String datetime) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parsing with a ParsePosition returns null instead of throwing ParseException when the
        // text does not match, and any text after the matched part is ignored.
        return format.parse(datetime, new ParsePosition(0));
    }

    /**
     * 转换为时间戳
     * @param datetime 需要转为时间戳的日期时间
     * @return 时间戳，无法解析时为 0
     */
    public static long parseTimeMillis(String datetime) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Date date = format.parse(datetime, new ParsePosition(0));
        // Mapping failures to 0 means an unparseable string cannot be told apart from the epoch
        // itself.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 根据毫秒数获取 时间
     * @param millisecond 毫秒数
     */
    public static String formatMillis(long millisecond) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(new Date(millisecond));
    }

    /**
     * 获取毫秒数距离小时的 分钟数
     * @param millisecond 毫秒数
     * @return 分钟数
     */
    public static String formatMinuteOfHour(long millisecond) {
        // Works on the raw epoch offset with no time zone: 90,061,000 ms leaves 3,661,000 after
        // the day step, then 61,000 after the hour step, which gives 1 minute. A negative input
        // gives a negative result.
        long remainder = millisecond % (1000 * 60 * 60 * 24);//获取天数的余数
        remainder = remainder % (1000 * 60 * 60);//获取小时的余数
        long minute = remainder / (1000 * 60);//获取分钟数
        return minute + "";
    }

    public static int daysBetween(Date start, Date end){
        // Integer division truncates toward zero, so 47 hours apart counts as 1 day; a negative
        // result means end is before start, and no calendar or daylight-saving adjustment is made.
        return (int) ((end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24));
    }
}
