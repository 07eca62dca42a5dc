package widget

import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.OneNoteWidgetOption

/**
 * Redraws the home-screen widgets. Implemented by app.widget.NoteWidgetUpdater.
 */
interface WidgetManager {
    fun updateAll()
    /** Redraws a notes-list widget: the all-notes one when [allNotes], else the selective one. */
    fun updateWidget(widgetId: Int, allNotes: Boolean)
    fun updateNoteWidget(note: Note, info: OneNoteWidgetOption)
    fun notifyDataChanged()
}
