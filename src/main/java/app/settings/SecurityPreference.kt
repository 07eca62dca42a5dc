package app.settings

import com.torvero.tonote.model.notes.NotesWidgetOptions

/**
 * Home screen widget settings: the notes widget ("main") and the all-notes widget. Implemented by
 * app.prefs.WidgetPrefsStore; the functions with bodies are the other names callers use.
 */
interface SecurityPreference {
    fun mainWidgetId(): Int
    /** A notes widget is already placed. */
    fun isNotesFooterShown(): Boolean
    fun clearMainWidget()
    fun saveNotesOptions(widgetId: Int, options: NotesWidgetOptions)
    fun notesOptions(): NotesWidgetOptions
    fun allWidgetId(): Int
    /** An all-notes widget is already placed. */
    fun isAllNotesFooterShown(): Boolean
    fun clearAllWidget()
    fun saveAllNotesOptions(widgetId: Int, options: NotesWidgetOptions)
    fun allNotesOptions(): NotesWidgetOptions
    fun isWidgetHintShown(): Boolean

    fun getSelectiveWidgetId(): Int = mainWidgetId()
    fun getSelectiveWidgetOptions(): NotesWidgetOptions = notesOptions()
    fun getAllNotesWidgetId(): Int = allWidgetId()
    fun getAllNotesWidgetOptions(): NotesWidgetOptions = allNotesOptions()
}
