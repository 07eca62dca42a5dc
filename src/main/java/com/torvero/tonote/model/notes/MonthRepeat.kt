/*
 * Finds the monthly occurrences of an event that repeats on its timestamp's day of month and time
 * of day, giving at most one occurrence per day or month interval. Nothing is returned when the
 * interval ends before the timestamp.
 */
package com.torvero.tonote.model.notes

import app.ui.fromMillis
import java.util.Calendar

object MonthRepeat : EventRepeat() {
    override val repeatType: Int get() = REPEAT_MONTH

    override fun forDate(timestamp: Calendar, day: DayInterval): List<Calendar> {
        if (day.before(timestamp)) {
            return emptyList()
        }
        val dayOfMonth = timestamp.get(Calendar.DAY_OF_MONTH)
        // Days 1 to 28 exist in every month, so the timestamp can be moved straight into the
        // target month. Later days go month by month, because Calendar.add clamps them: 31 January
        // becomes 28 February in a common year.
        return if (dayOfMonth < 29) {
            if (dayOfMonth != day.from.get(Calendar.DAY_OF_MONTH)) emptyList()
            else listOf(fastGetForMonth(timestamp, day.from))
        } else {
            iteratingUntilInterval(timestamp, day)
        }
    }

    override fun forMonth(timestamp: Calendar, month: MonthInterval): List<Calendar> {
        if (month.before(timestamp)) {
            return emptyList()
        }
        return if (timestamp.get(Calendar.DAY_OF_MONTH) < 29) {
            listOf(fastGetForMonth(timestamp, month.from))
        } else {
            iteratingUntilInterval(timestamp, month)
        }
    }

    override fun moveNext(timestamp: Calendar) {
        timestamp.add(Calendar.MONTH, 1)
    }

    private fun fastGetForMonth(timestamp: Calendar, dayOfMonth: Calendar): Calendar {
        return Calendar.getInstance().apply {
            timeInMillis = timestamp.timeInMillis
            set(Calendar.YEAR, dayOfMonth.get(Calendar.YEAR))
            set(Calendar.MONTH, dayOfMonth.get(Calendar.MONTH))
        }
    }

    private fun iteratingUntilInterval(timestamp: Calendar, interval: TimeInterval): List<Calendar> {
        val result = fromMillis(timestamp.timeInMillis)
        // Steps a copy forward until the interval no longer starts later. If that step lands past
        // the interval's end, there is no occurrence.
        while (interval.after(result)) {
            this.moveNext(result)
        }
        return if (interval.before(result)) emptyList() else listOf(result)
    }
}
