package app.event.editor

import app.ui.copyDate
import app.ui.copyTimeOfDay
import app.ui.now
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.EventRepeat
import com.torvero.tonote.model.notes.NoRepeat
import java.util.Calendar

/**
 * Editable state of the event editing form.
 */
data class EventModel(
    val initData: Event,
    var date: Calendar?,
    var time: Calendar?,
    var isReminder: Boolean,
    var repeat: EventRepeat,
) {
    // Event types: 0 = timed event, 1 = reminder, 2 = no time of day
    constructor(initData: Event) : this(
        initData = initData,
        date = now().also { it.copyDate(initData.timestamp) },
        time = if (initData.type == 2) {
            // Type 2 has no time of day, so hasTime is false and the form hides the time-dependent
            // controls.
            null
        } else {
            // Uses today's date with the event's time of day. The date part is replaced from date
            // in toEvent.
            now().also { it.copyTimeOfDay(initData.timestamp) }
        },
        isReminder = initData.type == 1,
        repeat = initData.repeatType,
    )

    /** Whether the event has a specific time (not an all-day event). */
    val hasTime: Boolean
        get() = time != null

    /**
     * Applies this model's data onto a copy of [initData] and returns the result.
     * The original event instance is never mutated.
     */
    fun toEvent(): Event {
        val event = initData.copy()
        date?.let { event.timestamp.copyDate(it) }
        time?.let { event.timestamp.copyTimeOfDay(it) }
        // Reminder takes precedence, so a reminder stays type 1 even when time is null.
        event.type = when {
            isReminder -> 1
            time != null -> 0
            else -> 2
        }
        // Repeat is kept only when the event has a time. Otherwise it is reset to NoRepeat.
        event.repeatType = if (event.hasTime) repeat else NoRepeat
        return event
    }
}
