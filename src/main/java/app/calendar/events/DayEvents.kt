/*
 * Arguments for one day's events, saved as type code 1 plus the day's timestamp.
 */
package app.calendar.events

import android.os.Bundle
import java.util.Calendar

data class DayEvents(val day: Calendar) : EventArgs() {
    override fun saveTo(
        savedInstanceState: Bundle
    ) {
        savedInstanceState.putInt(
            "EventFragment.Type",
            1
        )
        // fromBundle turns these millis back into a Calendar.
        savedInstanceState.putLong("EventFragment.Day", day.timeInMillis)
    }
}
