package com.torvero.tonote.model.notes

import app.ui.copyDate
import app.ui.copyTimeOfDay
import java.util.Calendar

/**
 * Daily repetition: moveNext moves the timestamp in place by one calendar day. forMonth and
 * forDate list occurrences that take their date from the interval and their time of day from the
 * timestamp. They return an empty list when the interval's before check against the timestamp
 * holds.
 */
object DayRepeat : EventRepeat() {
    override val repeatType: Int
        get() = REPEAT_DAY

    override fun moveNext(timestamp: Calendar) = timestamp.add(Calendar.DAY_OF_MONTH, 1)

    override fun forMonth(timestamp: Calendar, month: MonthInterval): List<Calendar> {
        return if (month.before(timestamp)) emptyList()
        else {
            val day = Calendar.getInstance().apply {
                this.copyDate(month.from)
                // Starting from the timestamp's day skips earlier days of that month, e.g. a
                // timestamp on the 20th yields the 20th through month end.
                if (month.contains(timestamp)) set(Calendar.DAY_OF_MONTH, timestamp.get(Calendar.DAY_OF_MONTH))
            }

            val days = ArrayList<Calendar>(31)
            do {
                days.add(Calendar.getInstance().apply {
                    this.copyDate(day)
                    this.copyTimeOfDay(timestamp)
                })
                day.add(Calendar.DAY_OF_MONTH, 1)
            } while (day.get(Calendar.DAY_OF_MONTH) != 1)

            days
        }
    }

    override fun forDate(timestamp: Calendar, day: DayInterval): List<Calendar> {
        return if (day.before(timestamp)) emptyList()
        else listOf(Calendar.getInstance().apply {
            this.copyDate(day.from)
            this.copyTimeOfDay(timestamp)
        })
    }
}
