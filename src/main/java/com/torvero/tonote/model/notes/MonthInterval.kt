/*
 * Spans the calendar month of the given date, from the 1st at hour 0 to 23:59:59.999 on its last
 * day.
 */
package com.torvero.tonote.model.notes

import app.ui.setTimeOfDay
import java.util.Calendar

class MonthInterval(dayOfMonth: Calendar) : TimeInterval {
    override val from: Calendar = Calendar.getInstance()
                .apply {
                    set(dayOfMonth.get(Calendar.YEAR), dayOfMonth.get(Calendar.MONTH), 1)
                    setTimeOfDay(0, 0)
                }

    override val to: Calendar = Calendar.getInstance()
                .apply {
                    set(dayOfMonth.get(Calendar.YEAR), dayOfMonth.get(Calendar.MONTH), 1, 23, 59, 59)
                    set(Calendar.MILLISECOND, 999)
                    // Stepping to the next month's 1st and back one day finds the last day without
                    // knowing the month's length, e.g. February ends on the 28th or 29th.
                    add(Calendar.MONTH, 1)
                    add(Calendar.DAY_OF_MONTH, -1)
                }
}
