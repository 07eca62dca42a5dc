/*
 * Singleton for the unfiltered list; saving it writes type code 3 and no day.
 */
package app.calendar.events

import android.os.Bundle

object AllEvents : EventArgs() {
    override fun saveTo(
        savedInstanceState: Bundle
    ) = savedInstanceState.putInt(
            "EventFragment.Type",
            3
        )
}
