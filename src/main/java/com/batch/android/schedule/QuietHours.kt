/*
 * Holds a daily start and end time plus optional weekdays.
 */
package com.batch.android.schedule

public data class QuietHours(
    public val startHour: Int,
    public val startMinute: Int,
    public val endHour: Int,
    public val endMinute: Int,
    public val daysOfWeek: List<DayOfWeek>?
)
