/*
 * Maps weekdays to the numbers 0 (Sunday) through 6 (Saturday), from either a Calendar or a raw
 * number; any other number gives null.
 */
package com.batch.android.schedule

import java.util.Calendar

public enum class DayOfWeek(public val number: Int) {
    SUNDAY(0),
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6);

    public companion object {

        @JvmStatic
        public fun fromCalendar(calendar: Calendar): DayOfWeek? {
            return entries.firstOrNull {
                // Calendar counts Sunday as 1, so Calendar.MONDAY (2) becomes 1 and matches
                // MONDAY.
                it.number == (calendar.get(Calendar.DAY_OF_WEEK) - 1)
            }
        }

        @JvmStatic
        public fun fromNumber(number: Int): DayOfWeek? {
            return entries.firstOrNull {
                it.number == number
            }
        }
    }
}
