// Stand-in for the date library's Week enum (com.ibalife.ibaboss, not served): the days DateUtils.getWeek names.
package com.ibalife.ibaboss.utils.date;

public enum Week {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
