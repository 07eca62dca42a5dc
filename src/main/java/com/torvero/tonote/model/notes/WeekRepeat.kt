/*
 * Expands a weekly repeat, in which the event recurs every seven days at its own time of day.
 * forMonth finds the first date in the month with the event's weekday, then steps with moveNext
 * until the month changes.
 */
package com.torvero.tonote.model.notes

import app.ui.copyTimeOfDay
import app.ui.copyDate
import app.ui.fromMillis
import java.util.Calendar

// если интервал имеет один день -> если дата ивента подходит по дню недели
object WeekRepeat : EventRepeat() {
    override val repeatType: Int
        get() = REPEAT_WEEK

    override fun forDate(timestamp: Calendar, day: DayInterval): List<Calendar> {
        // A day matches only if it shares the event's weekday and the series has reached it.
        if (day.before(timestamp) || timestamp[Calendar.DAY_OF_WEEK] != day.from[Calendar.DAY_OF_WEEK]) return emptyList()

        val calendar = Calendar.getInstance()
        calendar.copyDate(day.from)
        calendar.copyTimeOfDay(timestamp)

        return listOf(calendar)
    }

    override fun moveNext(timestamp: Calendar) {
        timestamp.add(Calendar.DAY_OF_MONTH, 7)
    }

    override fun forMonth(timestamp: Calendar, month: MonthInterval): List<Calendar> {
        if (month.before(timestamp)) return emptyList()

        // When the month lies after the timestamp, this finds the first date with the event's
        // weekday. For a month starting on Wednesday (4) and an event on Monday (2): (2+7-4)%7+1 =
        // 6.
        val day = if (month.contains(timestamp)) timestamp[Calendar.DAY_OF_MONTH] else {
            (timestamp[Calendar.DAY_OF_WEEK] + 7 - month.from[Calendar.DAY_OF_WEEK]) % 7 + 1
        }

        val calendar = Calendar.getInstance()
        // Sets the year, the month and the day of month in one call.
        calendar[month.from[Calendar.YEAR], month.from[Calendar.MONTH]] = day

        calendar.copyTimeOfDay(timestamp)

        val monthValue = month.from[Calendar.MONTH]

        val events =
            ArrayList<Calendar>(5) // быстрый способ узнать из скольки недель состоит месяц

        while (calendar[Calendar.MONTH] == monthValue) {
            events.add(fromMillis(calendar.timeInMillis))
            moveNext(calendar)
        }

        return events
    }

}
