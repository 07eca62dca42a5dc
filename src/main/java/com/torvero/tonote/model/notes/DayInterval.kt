/*
 * Covers one whole calendar day of the given date: from is set through setTimeOfDay(0, 0), and to
 * is the last millisecond, 23:59:59.999. Both ends are new Calendar instances in the default time
 * zone.
 */
package com.torvero.tonote.model.notes

import app.ui.copyDate
import app.ui.setTimeOfDay
import java.util.Calendar

class DayInterval(day: Calendar) : TimeInterval {
    override val from: Calendar
    override val to: Calendar

    init {
        from = Calendar.getInstance()
                .apply {
                    this.copyDate(day)
                    setTimeOfDay(0, 0)
                }

        to = Calendar.getInstance()
                .apply {
                    this.copyDate(day)
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }
    }
}
