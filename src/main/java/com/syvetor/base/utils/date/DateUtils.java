/*
 * Parses, formats, converts and shifts date-time text and Date values using DateStyle patterns.
 * Text given without a style goes through detectStyle, which tries each non-show-only DateStyle
 * with a strict per-thread SimpleDateFormat and keeps one style among those that consume the whole
 * text. The string-based add, get, convert and week helpers then parse with that style, and where
 * they return text they format it back in that same style. Many helpers turn null or unparsable
 * input into null, 0 or -1 rather than throwing, and print parse errors.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils {
    private static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One SimpleDateFormat per thread, because SimpleDateFormat keeps mutable state. getFormat
     * replaces its pattern on every call, so a returned format must be used before the same thread
     * calls getFormat again.
     */
    private static final ThreadLocal<SimpleDateFormat> formatHolder = new ThreadLocal<SimpleDateFormat>();
    private static final Object lock = new Object();

    /**
     * Creates the thread's formatter on first use with lenient parsing off, so a field out of
     * range such as month 13 fails instead of rolling into the next year. applyPattern below is
     * needed because a reused instance still carries the pattern its previous caller set.
     */
    private static SimpleDateFormat getFormat(final String pattern) throws RuntimeException {
        SimpleDateFormat df = formatHolder.get();
        if (null == df) {
            synchronized (lock) {
                df = new SimpleDateFormat(pattern);
                df.setLenient(false);
                formatHolder.set(df);
            }
        }
        df.applyPattern(pattern);
        return df;
    }

    /**
     * Returns 0 for a null date instead of throwing; getMonth then adds 1, so a null date reports
     * month 1.
     */
    private static int getCalendarField(final Date date, final int field) {
        int result = 0;
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
            result = calendar.get(field);
        }
        return result;
    }

    /**
     * Returns null when no style matches the text. Otherwise the result is formatted in the style
     * detected from the input, so a date-only string stays date-only after shifting.
     */
    private static String addToDateString(final String text, final int field, final int amount) {
        String result = null;
        DateStyle style = detectStyle(text);
        if (style != null) {
            Date date = parseDate(text, style);
            date = addField(date, field, amount);
            result = formatDate(date, style);
        }
        return result;
    }

    /**
     * Calendar.add carries into larger fields and clamps the day, so adding one month to January
     * 31 gives the last day of February.
     */
    private static Date addField(final Date date, final int field, final int amount) {
        Date result = null;
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(field, amount);
            result = calendar.getTime();
        }
        return result;
    }

    /**
     * Picks one instant from the parsed candidates. One date is returned as is; with more, every
     * pair's distance is computed, the closest pair is found and its later element kept. Example:
     * 100, 105, 300 give distances 5, 200 and 195; the minimum 5 maps to (100, 105), so 105 is
     * returned.
     */
    private static Date pickClosestDate(List<Long> dates) {
        long result = 0;
        long tmp = 0;
        long flag = -1;
        List<Long> tmpList = new ArrayList<Long>();
        Map<Long, long[]> map = new HashMap<Long, long[]>();
        if (dates != null && dates.size() > 0) {
            if (dates.size() <= 1) {
                result = Long.valueOf(dates.get(0));
            } else {
                for (int i = 0; i < dates.size(); i++) {
                    for (int j = i + 1; j < dates.size(); j++) {
                        tmp = Math.abs(dates.get(i) - dates.get(j));
                        tmpList.add(tmp); // for tmp compare, get the min.
                        long[] tmpArray = {dates.get(i), dates.get(j)};
                        // Pairs with equal distance share one key, so the last such pair in loop
                        // order wins.
                        map.put(tmp, tmpArray);// correspond to the tmp.
                    }
                }
            }
        } else {
            result = 0;
        }
        if (!tmpList.isEmpty()) {
            flag = tmpList.get(0);
            // pick the min one
            for (int i = 1; i < tmpList.size(); i++) {
                // Strict comparison keeps the first minimum found; the map already holds the last
                // pair for that distance.
                if (flag > tmpList.get(i)) {
                    flag = tmpList.get(i);
                }
            }
        }

        // flag stays -1 when there were fewer than two dates; result is kept then.
        if (flag != -1) {
            long[] dateArray = map.get(flag); // all is original element.
            result = dateArray[0];
            long tmpResult = dateArray[1];
            if (tmpList.size() > 1) {
                // The element with the larger absolute value wins, which for positive epoch times
                // is the later instant.
                result = Math.abs(result) <= Math.abs(tmpResult) ? tmpResult : result;
            } else {
                // Exactly two input dates produce a single distance and end here with null.
                result = 0;
            }
        }
        // A result of 0, the epoch instant, is also reported as null.
        return result == 0 ? null : new Date(result);
    }

    public static boolean isValidDate(final String text) {
        // Null text is rejected without any parsing; otherwise the result follows whatever
        // detectStyle picks.
        return (text != null) && (detectStyle(text) != null);
    }

    /*
     * Parses the text with every parsable style and returns the style of the picked result.
     */
    public static DateStyle detectStyle(final String text) {
        DateStyle result = null;
        List<Long> dateList = new ArrayList<Long>();
        Map<Long, DateStyle> map = new HashMap<Long, DateStyle>();
        for (final DateStyle style : DateStyle.values()) {
            // Show-only styles are never tried as parse patterns.
            if (style.isShowOnly()) {
                continue;
            }

            Date date = null;
            if (text != null) {
                try {
                    final ParsePosition position = new ParsePosition(0);
                    date = getFormat(style.getValue()).parse(text, position);
                    // parse with a ParsePosition stops at the first unusable character without
                    // failing, so without this check text with trailing characters would still
                    // match a shorter pattern.
                    if (position.getIndex() != text.length()) {
                        date = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (date != null) {
                dateList.add(date.getTime());
                // Two styles giving the same instant both enter dateList but share one map entry,
                // and the later style in enumeration order is kept.
                map.put(date.getTime(), style);
            }
        }
        Date closestDate = pickClosestDate(dateList);
        if (closestDate != null) {
            Long lTime = closestDate.getTime();
            // The picked time always came from dateList, so its key is present in the map.
            result = map.get(lTime);
        } else {
            result = null;
        }
        return result;
    }

    public static Date parseDate(final String text) {
        // Returns null when no style is detected, because the style overload skips parsing on a
        // null style.
        return parseDate(text, detectStyle(text));
    }

    public static Date parseDate(final String text, final String pattern) {
        Date date = null;
        if (text != null) {
            try {
                // Unlike detectStyle, parse(String) accepts text with trailing characters after a
                // match; parse failures are printed and yield null.
                date = getFormat(pattern).parse(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static Date parseDate(final String text, final DateStyle style) {
        Date date = null;
        if (style != null) {
            date = parseDate(text, style.getValue());
        }
        return date;
    }

    public static String formatDate(final Date date, final String pattern) {
        String text = null;
        if (date != null) {
            try {
                // An unusable pattern fails inside getFormat and is caught here too, giving null.
                text = getFormat(pattern).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    public static String formatDate(final Date date, final DateStyle style) {
        String result = null;
        if (style != null) {
            result = formatDate(date, style.getValue());
        }
        return result;
    }

    public static String convertFormat(final String date, final String toPattern) {
        // The source style is detected from the text, so unrecognised text yields null.
        return convertFormat(date, detectStyle(date), toPattern);
    }

    public static String convertFormat(final String date, final DateStyle toDateStyle) {
        return convertFormat(date, detectStyle(date), toDateStyle);
    }

    // convert the first style to the second style.
    public static String convertFormat(final String date, final String fromPattern,
                                       final String toPattern) {
        // A failure in either step comes out as null, since formatDate returns null for a null
        // date.
        return formatDate(parseDate(date, fromPattern), toPattern);
    }

    public static String convertFormat(final String date, final DateStyle fromDateStyle,
                                       final String toPattern) {
        String result = null;
        if (fromDateStyle != null) {
            result = convertFormat(date, fromDateStyle.getValue(), toPattern);
        }
        return result;
    }

    public static String convertFormat(final String date, final String fromPattern,
                                       final DateStyle toDateStyle) {
        String result = null;
        if (toDateStyle != null) {
            result = convertFormat(date, fromPattern, toDateStyle.getValue());
        }
        return result;
    }

    public static String convertFormat(final String date, final DateStyle fromDateStyle,
                                       final DateStyle toDateStyle) {
        String result = null;
        // Both styles are required; either one missing gives null without parsing.
        if (fromDateStyle != null && toDateStyle != null) {
            result = convertFormat(date, fromDateStyle.getValue(), toDateStyle.getValue());
        }
        return result;
    }

    public static String addYears(final String date, final int amount) {
        // String variants return text in the input's detected style or null; Date variants return
        // null for a null date.
        return addToDateString(date, Calendar.YEAR, amount);
    }

    public static Date addYears(final Date date, final int amount) {
        return addField(date, Calendar.YEAR, amount);
    }

    public static String addMonths(String date, int amount) {
        return addToDateString(date, Calendar.MONTH, amount);
    }

    public static Date addMonths(Date date, int amount) {
        return addField(date, Calendar.MONTH, amount);
    }

    public static String addDays(String date, int amount) {
        return addToDateString(date, Calendar.DAY_OF_MONTH, amount);
    }

    public static Date addDays(Date date, int amount) {
        return addField(date, Calendar.DAY_OF_MONTH, amount);
    }

    public static String addHours(String date, int amount) {
        return addToDateString(date, Calendar.HOUR_OF_DAY, amount);
    }

    public static Date addHours(Date date, int amount) {
        return addField(date, Calendar.HOUR_OF_DAY, amount);
    }

    public static String addMinutes(String date, int amount) {
        return addToDateString(date, Calendar.MINUTE, amount);
    }

    public static Date addMinutes(Date date, int amount) {
        return addField(date, Calendar.MINUTE, amount);
    }

    public static String addSeconds(String date, int amount) {
        return addToDateString(date, Calendar.SECOND, amount);
    }

    public static Date addSeconds(Date date, int amount) {
        return addField(date, Calendar.SECOND, amount);
    }

    public static int getYear(final String date) {
        // Unparsable text becomes a null date and therefore 0.
        return getYear(parseDate(date));
    }

    public static int getYear(final Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    public static int getMonth(final String date) {
        return getMonth(parseDate(date));
    }

    public static int getMonth(final Date date) {
        // Calendar months are zero-based, so adding 1 gives 1 to 12.
        return getCalendarField(date, Calendar.MONTH) + 1;
    }

    public static int getDay(final String date) {
        return getDay(parseDate(date));
    }

    public static int getDay(final Date date) {
        return getCalendarField(date, Calendar.DAY_OF_MONTH);
    }

    public static int getHour(final String date) {
        return getHour(parseDate(date));
    }

    public static int getHour(final Date date) {
        // HOUR_OF_DAY is the 24-hour field, 0 to 23.
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(final String date) {
        return getMinute(parseDate(date));
    }

    public static int getMinute(final Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    public static int getSecond(final String date) {
        return getSecond(parseDate(date));
    }

    public static int getSecond(final Date date) {
        return getCalendarField(date, Calendar.SECOND);
    }

    public static String toDateString(final String date) {
        // Source style is detected, so the result is null if the text matches no style.
        return convertFormat(date, DateStyle.YYYY_MM_DD);
    }

    public static String toDateString(final Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }

    public static String toTimeString(final String date) {
        return convertFormat(date, DateStyle.HH_MM_SS);
    }

    // convert the style.
    public static String reformatDate(final String date, final DateStyle reformatString) {
        return convertFormat(date, reformatString);
    }

    public static String toTimeString(final Date date) {
        return formatDate(date, DateStyle.HH_MM_SS);
    }

    public static Week getWeek(final String date) {
        Week week = null;
        // Detecting the style first lets unparsable text return null before any Calendar work.
        DateStyle style = detectStyle(date);
        if (style != null) {
            Date myDate = parseDate(date, style);
            week = getWeek(myDate);
        }
        return week;
    }

    public static Week getWeek(final Date date) {
        Week week = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so subtracting 1 maps Sunday to 0
        // and Monday to 1.
        switch (calendar.get(Calendar.DAY_OF_WEEK) - 1) {
            case 1:
                week = Week.MONDAY;
                break;
            case 2:
                week = Week.TUESDAY;
                break;
            case 3:
                week = Week.WEDNESDAY;
                break;
            case 4:
                week = Week.THURSDAY;
                break;
            case 5:
                week = Week.FRIDAY;
                break;
            case 6:
                week = Week.SATURDAY;
                break;
            case 0:
                week = Week.SUNDAY;
                break;
        }
        return week;
    }

    public static int daysBetween(final String smdate, final String bdate) {
        // Each string is parsed with its own detected style; an unparsable one makes the result
        // -1.
        Date date1 = parseDate(smdate);
        Date date2 = parseDate(bdate);
        return daysBetween(date1, date2);
    }

    public static int daysBetween(Date smdate, Date bdate) {
        // Formatting and reparsing as YYYY_MM_DD drops the time of day, so 23:00 on one day and
        // 01:00 on the next count as 1 day, not 0.
        Date date1 = parseDate(toDateString(smdate), DateStyle.YYYY_MM_DD);
        Date date2 = parseDate(toDateString(bdate), DateStyle.YYYY_MM_DD);
        int betweenDays = -1;
        if (date1 != null && date2 != null) {
            // The absolute value makes argument order irrelevant; -1 remains for a null date.
            long timeBetween = Math.abs(date1.getTime() - date2.getTime());
            betweenDays = (int) (timeBetween / (1000 * 3600 * 24));
        }
        return betweenDays;
    }

    public static int daysBetween(long startMs, long endMs) {
        // Signed and truncated toward zero: a start 36 hours after the end gives 1, and 36 hours
        // before gives -1.
        return (int) ((startMs - endMs) / (24 * 60 * 60 * 1000));
    }

    public static long toDays(long durationInMs) {
        return durationInMs / (24 * 60 * 60 * 1000);
    }

    public static long[] splitDuration(long durationInMs) {
        // Each unit is the remainder of the next larger unit, e.g. 90,061,000 ms gives {1, 1, 1,
        // 1}; negative input gives non-positive parts.
        return new long[]{
                durationInMs / (24 * 60 * 60 * 1000),
                (durationInMs % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000),
                (durationInMs % (60 * 60 * 1000)) / (60 * 1000),
                (durationInMs % (60 * 1000)) / 1000
        };
    }

    public static long truncateToDay(long dateInMs) {
        try {
            // Formatting and reparsing through one pattern keeps only the fields that pattern
            // writes, in the default time zone.
            SimpleDateFormat format = getFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return format.parse(format.format(new Date(dateInMs))).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the input is returned unchanged.
        return dateInMs;
    }
}
