/*
 * A sealed family of event-list arguments that round-trips through a Bundle: each subclass's
 * saveTo writes a type code and, for day or month, a timestamp, and fromBundle reads the code back
 * to rebuild the matching subclass.
 */
package app.calendar.events

import android.os.Bundle
import app.ui.now

sealed class EventArgs {
    // Stored type codes: 1 = day, 2 = month, 3 = all events
    companion object Factory {
        /**
         * An empty bundle gives MonthEvents holding the current instant rather than day 1; an
         * unknown code gives MonthEvents() with its default first day.
         */
        fun fromBundle(
            savedInstanceState: Bundle
        ): EventArgs = when (
            savedInstanceState.getInt(
                "EventFragment.Type",
                2
            )
        ) {
            1 -> DayEvents(
                savedInstanceState.getLong(
                    "EventFragment.Day",
                    now().timeInMillis
                ).fromMillis()
            )
            2 -> MonthEvents(
                savedInstanceState.getLong(
                    "EventFragment.Day",
                    now().timeInMillis
                ).fromMillis()
            )
            3 -> AllEvents
            else -> MonthEvents()
        }
    }

    abstract fun saveTo(savedInstanceState: Bundle)
}

private fun Long.fromMillis() = app.ui.fromMillis(this)
