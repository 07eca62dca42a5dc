/*
 * Keeps the id and display options of two widgets in shared preferences: a main notes widget under
 * widget_* keys and an all-notes widget under keys ending in _all. An id of 0 stands for no
 * widget, and each footer check compares against it. Saving writes the id and every option in one
 * edit.
 */
package app.prefs

import android.content.Context
import app.settings.SecurityPreference
import androidx.core.content.edit
import app.ui.remove2
import com.torvero.tonote.model.notes.NotesWidgetOptions

internal class WidgetPrefsStore(context: Context) : BasePreferences(context), SecurityPreference {

    /**
     * A widgetId of 0 passed to saveNotesOptions reads back the same as no widget.
     */
    override fun mainWidgetId(): Int = preferences.getInt("widget_id", 0)

    /**
     * True once a non-zero id is saved and until clearMainWidget removes it.
     */
    override fun isNotesFooterShown(): Boolean = mainWidgetId() != 0

    /**
     * Removes only the id; the option keys stay, so notesOptions still returns the last saved
     * values.
     */
    override fun clearMainWidget() {
        preferences.remove2("widget_id")
    }

    override fun saveNotesOptions(widgetId: Int, options: NotesWidgetOptions) {
        // One edit block sets the id and all options together, so the id is never stored apart
        // from its options.
        preferences.edit {
            putInt("widget_id", widgetId)
            putBoolean("widget_dark", options.widgetIsDark)
            putInt("widget_lines", options.linesCount)
            putInt("widget_text_size", options.textSize)
            putInt("widget_alpha", options.backgroundAlpha)
        }
    }

    /**
     * Each key falls back on its own when never saved: light, 3 lines, text size 2, alpha 204.
     */
    override fun notesOptions(): NotesWidgetOptions = NotesWidgetOptions(
        widgetIsDark = preferences.getBoolean("widget_dark", false),
        linesCount = preferences.getInt("widget_lines", 3),
        textSize = preferences.getInt("widget_text_size", 2),
        backgroundAlpha = preferences.getInt("widget_alpha", 204),
    )

    override fun allWidgetId(): Int = preferences.getInt("widget_id_all", 0)

    override fun isAllNotesFooterShown(): Boolean = allWidgetId() != 0

    /**
     * As with clearMainWidget, the _all option keys stay in place.
     */
    override fun clearAllWidget() {
        preferences.remove2("widget_id_all")
    }

    override fun saveAllNotesOptions(widgetId: Int, options: NotesWidgetOptions) {
        preferences.edit {
            putInt("widget_id_all", widgetId)
            putBoolean("widget_dark_all", options.widgetIsDark)
            putInt("widget_lines_all", options.linesCount)
            putInt("widget_text_size_all", options.textSize)
            putInt("widget_alpha_all", options.backgroundAlpha)
        }
    }

    override fun allNotesOptions(): NotesWidgetOptions = NotesWidgetOptions(
        widgetIsDark = preferences.getBoolean("widget_dark_all", false),
        linesCount = preferences.getInt("widget_lines_all", 3),
        textSize = preferences.getInt("widget_text_size_all", 2),
        backgroundAlpha = preferences.getInt("widget_alpha_all", 204)
    )

    override fun isWidgetHintShown(): Boolean = preferences.getBoolean("widget_hint_shown", false)
}
