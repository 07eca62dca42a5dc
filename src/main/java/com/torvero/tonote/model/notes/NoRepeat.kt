/*
 * Handles a one-off event. Its only occurrence is the timestamp itself, returned when the day or
 * month interval contains it, and moveNext leaves the timestamp unchanged.
 */
package com.torvero.tonote.model.notes

import java.util.Calendar

object NoRepeat : EventRepeat() {
    override val repeatType: Int get() = REPEAT_NONE

    override fun forDate(timestamp: Calendar, day: DayInterval): List<Calendar> {
        return if (day.contains(timestamp)) listOf(timestamp) else emptyList()
    }

    override fun forMonth(timestamp: Calendar, month: MonthInterval): List<Calendar> {
        return if (month.contains(timestamp)) listOf(timestamp) else emptyList()
    }

    override fun moveNext(timestamp: Calendar) = Unit
}
