/*
 * Turns a millisecond span into a text of whole days, hours, minutes and seconds joined with fixed
 * separators.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

public class DurationUtils {
    private DurationUtils() {
    }

    public static String formatDuration(long duration) {
        // Each part is the remainder of the next larger unit, so 3,723,000 ms gives 0 days, 1
        // hour, 2 minutes and 3 seconds.
        long days = duration / (1000 * 60 * 60 * 24);
        long hours = (duration % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (duration % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (duration % (1000 * 60)) / 1000;

        return days + StringDecoder.decode(new byte[]{}, new byte[]{}) + hours + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes + StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String formatDuration(Date start, Date end) {
        // An end before start gives a negative span and negative parts.
        return formatDuration(end.getTime() - start.getTime());
    }
}
