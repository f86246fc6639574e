/*
 * Checks DateUtils pattern detection, formatting, parsing, weekday lookup and day distance.
 * detectStyle must match the entire text against a known style and reject out-of-range fields,
 * while the compact HH_MM_SS_MERGE style is only produced by formatDate and never detected.
 */
package com.syvetor.base.utils.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibalife.ibaboss.utils.date.Week;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void detectStyleMatchesTheWholeTextOnly() {
        assertEquals(DateStyle.YYYY_MM_DD, DateUtils.detectStyle("2024-03-05"));
        assertEquals(DateStyle.YYYY_MM_DD_HH_MM_SS, DateUtils.detectStyle("2024-03-05 10:11:12"));
        assertEquals(DateStyle.HH_MM_SS, DateUtils.detectStyle("10:11:12"));
        // Trailing text makes the match fail, so a prefix match is not enough.
        assertNull(DateUtils.detectStyle("2024-03-05x"));
        // Month 13 is out of range, so detection must check field values, not only digit counts.
        assertNull(DateUtils.detectStyle("2024-13-05"));
    }

    @Test
    public void showOnlyStyleFormatsButIsNeverDetected() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 5, 9, 8, 7);
        // The time 9:08:07 comes out zero-padded with no separators.
        assertEquals("090807", DateUtils.formatDate(calendar.getTime(), DateStyle.HH_MM_SS_MERGE));
        // Six bare digits stay unrecognized, so detection never picks this style.
        assertNull(DateUtils.detectStyle("090807"));
    }

    @Test
    public void parsedDatesGiveWeekdayAndDayDistance() {
        Date date = DateUtils.parseDate("2024-03-05");
        assertEquals(Week.TUESDAY, DateUtils.getWeek(date));
        assertEquals(Week.SUNDAY, DateUtils.getWeek("2024-03-10"));
        // The Tuesday plus five days reaches the Sunday, agreeing with the weekday checks above.
        assertEquals(5, DateUtils.daysBetween("2024-03-05", "2024-03-10"));
    }
}
