/*
 * Arguments for one month's events, saved as type code 2 plus firstDay's millis.
 */
package app.calendar.events

import android.os.Bundle
import java.util.Calendar

/**
 * Default is the current instant moved to day 1 of this month, keeping its time of day.
 */
data class MonthEvents(
    val firstDay: Calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
    }
) : EventArgs() {
    override fun saveTo(
        savedInstanceState: Bundle
    ) {
        savedInstanceState.putInt(
            "EventFragment.Type",
            2
        )
        savedInstanceState.putLong("EventFragment.Day", firstDay.timeInMillis)
    }
}
