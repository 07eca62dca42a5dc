package eventlist

import com.torvero.tonote.model.notes.Event
import java.util.Calendar

/**
 * View model for a displayed row of a Event
 */
data class EventVM(
    val event: Event,
    val title: String,
    val content: String,
    val color: Int,
    val textColor: Int,
    val titleColor: Int,
    val allDates: List<Calendar>
)
