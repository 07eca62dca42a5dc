/*
 * Finds yearly occurrences of an event within a day or a month, keeping the event's month and day
 * and changing only the year. Dates before the 29th take a fast path that swaps in the interval's
 * year. Later dates step forward one year at a time, because not every year has them.
 */
package com.torvero.tonote.model.notes

import app.ui.fromMillis
import java.util.Calendar

// Правило. Дата повтора в году не меняется, меняется только год.
object YearRepeat : EventRepeat() {
    override val repeatType: Int
        get() = REPEAT_YEAR

    override fun moveNext(timestamp: Calendar) {
        timestamp.add(Calendar.YEAR, 1)
    }

    /**
     * Every month has a 28th, so replacing the year cannot roll days below 29 into another month.
     */
    private fun fastGetForMonth(timestamp: Calendar, dayOfMonth: Calendar): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp.timeInMillis

        calendar[Calendar.YEAR] = dayOfMonth[Calendar.YEAR]
        // день не трогаем

        return calendar
    }

    private fun iteratingUntilInterval(
        timestamp: Calendar,
        interval: TimeInterval
    ): List<Calendar> {
        val calendar = fromMillis(timestamp.timeInMillis)
        var years = 0

        while (interval.after(calendar)) {
            years++
            calendar.timeInMillis = timestamp.timeInMillis
            // Whole years are added to the original timestamp each time, not to the last result.
            // This way Feb 29, clamped to Feb 28 in a common year, returns to the 29th in a leap
            // year.
            calendar.add(Calendar.YEAR, years)
        }

        // If the year passes the interval without landing inside it, there is no occurrence there.
        return if (interval.before(calendar)) emptyList() else listOf(calendar)
    }

    override fun forDate(timestamp: Calendar, day: DayInterval): List<Calendar> {
        if (day.before(timestamp) || day.from[Calendar.MONTH] != timestamp[Calendar.MONTH]) return emptyList()

        return if (timestamp[Calendar.DAY_OF_MONTH] < 29) {
            // если мы берем 1989 - 1 - 5 и расширяем 2000 - 1 - 1_5
            //                                         2000 - 1 - 5
            // мы получим то чего хотим

            if (timestamp[Calendar.DAY_OF_MONTH] == day.from[Calendar.DAY_OF_MONTH])
                listOf(fastGetForMonth(timestamp, day.from))
            else
                emptyList()
        } else {
            iteratingUntilInterval(timestamp, day)
        }
    }

    override fun forMonth(timestamp: Calendar, month: MonthInterval): List<Calendar> {
        if (month.before(timestamp) || month.from[Calendar.MONTH] != timestamp[Calendar.MONTH]) return emptyList()

        return if (timestamp[Calendar.DAY_OF_MONTH] < 29) {
            listOf(fastGetForMonth(timestamp, month.from))
        } else {
            iteratingUntilInterval(timestamp, month)
        }
    }
}
