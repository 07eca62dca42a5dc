/*
 * Expands a repeat on chosen weekdays into concrete event times within a day or a month, carrying
 * the event's time of day onto each matching date. forMonth walks forward with moveNext until it
 * leaves the month, and moveNext only advances when some day is chosen.
 */
package com.torvero.tonote.model.notes

import app.ui.copyDate
import app.ui.copyTimeOfDay
import app.ui.fromMillis
import java.util.Calendar

// Повтор по выбранным дням недели (значения Calendar.DAY_OF_WEEK)
class WeekDaysRepeat(val days: MutableSet<Int> = mutableSetOf()) : EventRepeat() {
    override val repeatType: Int
        get() = REPEAT_WEEK_DAYS

    override fun forDate(timestamp: Calendar, day: DayInterval): List<Calendar> {
        // A day the series has not reached yields nothing, and a day containing the timestamp
        // yields the original occurrence itself.
        if (day.before(timestamp)) return emptyList()
        if (!day.after(timestamp)) return listOf(timestamp)

        if (days.contains(day.from[Calendar.DAY_OF_WEEK])) {
            val calendar = Calendar.getInstance()
            calendar.copyDate(day.from)
            calendar.copyTimeOfDay(timestamp)
            return listOf(calendar)
        }

        return emptyList()
    }

    override fun moveNext(timestamp: Calendar) {
        val currentDay = timestamp[Calendar.DAY_OF_WEEK] // 1 - 7
        for (i in 1..7) {
            // Checks the next seven weekdays in order and wraps Saturday to Sunday: currentDay 7,
            // i 1 gives (7+1-1)%7+1 = 1.
            val checkingDay = (currentDay + i - 1) % 7 + 1
            if (days.contains(checkingDay)) {
                timestamp.add(Calendar.DAY_OF_MONTH, i)
                return
            }
        }
    }

    override fun forMonth(timestamp: Calendar, month: MonthInterval): List<Calendar> {
        if (month.before(timestamp)) return emptyList()
        // With no chosen days moveNext never advances and the loop below would not end, so only
        // the original occurrence is returned.
        if (days.isEmpty()) {
            return if (!month.after(timestamp)) listOf(fromMillis(timestamp.timeInMillis)) else emptyList()
        }

        val calendar = if (!month.after(timestamp)) {
            fromMillis(timestamp.timeInMillis)
        } else {
            val newDate = Calendar.getInstance()
            newDate.copyDate(month.from)
            newDate.copyTimeOfDay(timestamp)

            // The month's first date may fall on an unchosen weekday.
            if (!days.contains(newDate[Calendar.DAY_OF_WEEK])) {
                moveNext(newDate)
            }

            newDate
        }

        // Each weekday occurs at most five times in a month.
        val events =
            ArrayList<Calendar>(days.size * 5) // быстрый способ узнать из скольки недель состоит месяц

        while (true) {
            // Copies are stored because calendar keeps mutating.
            events.add(fromMillis(calendar.timeInMillis))
            moveNext(calendar)
            if (month.before(calendar)) return events
        }
    }

    override val repeatMask: Int get() {
        var mask = 0
        for (it in days) {
            // Weekday 1 gives 8 and weekday 7 gives 512; because days is a set, the sum equals a
            // bitwise OR.
            mask += 0b1000 shl (it - 1)
        }

        return mask
    }
}
