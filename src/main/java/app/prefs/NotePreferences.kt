/*
 * Maps note-editing settings onto the default shared preferences, one key per property, with a
 * fallback default for each. The link types value is a bit mask built from the three
 * DEFAULT_SHOW_LINKS_AS_* flags. The recent colors are kept as a single ";"-joined string and
 * parsed back on each read. The first day of the week falls back to now().firstDayOfWeek until a
 * value is stored.
 */
package app.prefs

import android.content.Context
import app.settings.EditingPreference
import app.ui.now
import app.ui.putBoolean2
import app.ui.putInt2
import app.ui.putString2

internal class NotePreferences(context: Context) : BasePreferences(context), EditingPreference {
    override var autoFocus: Boolean
        get() = p.getBoolean(NOTE_EDITING_CURSOR_TO_BEGIN, false)
        set(value) = p.putBoolean2(NOTE_EDITING_CURSOR_TO_BEGIN, value)

    override var weekStartDay: Int
        get() = p.getInt(FIRST_DAY_OF_WEEK, now().firstDayOfWeek)
        set(value) = p.putInt2(FIRST_DAY_OF_WEEK, value)

    override var linkTypes: Int
        get() = p.getInt(NOTE_EDITING_LINKS_TYPES, DEFAULT_SHOW_LINKS_AS_TEXT or DEFAULT_SHOW_LINKS_AS_URL or DEFAULT_SHOW_LINKS_AS_EMAIL)
        set(value) = p.putInt2(NOTE_EDITING_LINKS_TYPES, value)

    override var colors: Array<Int>
        get() {
            // A missing key reads as "".
            val str = p.getString(NOTE_EDITING_LAST_COLORS, "") ?: ""
            // For example, "1;2;3" gives [1, 2, 3]. An empty string splits into [""], which
            // toIntOrNull drops, so it gives an empty array. Any entry that is not a number is
            // dropped as well.
            return str.split(';').mapNotNull { it.toIntOrNull() }.toTypedArray()
        }
        set(value) {
            // For example, [5, -1] is stored as "5;-1", which the getter parses back to the same
            // values.
            p.putString2(NOTE_EDITING_LAST_COLORS, value.joinToString(";"))
        }

    override var isAutoSave: Boolean
        get() = p.getBoolean(NOTE_EDITING_AUTO_SAVE, false)
        set(value) = p.putBoolean2(NOTE_EDITING_AUTO_SAVE, value)

    override var editMode: Boolean
        get() = p.getBoolean(NOTE_EDITING_OPEN_READ_MODE, false)
        set(value) = p.putBoolean2(NOTE_EDITING_OPEN_READ_MODE, value)

    override var isReminderDefault: Boolean
        get() = p.getBoolean(NOTE_EDITING_LAST_REMINDER_ON, false)
        set(value) = p.putBoolean2(NOTE_EDITING_LAST_REMINDER_ON, value)

    override var checkAll: Boolean
        get() = p.getBoolean(NOTE_EDITING_CHECKED_ITEMS_IN_BOTTOM, false)
        set(value) = p.putBoolean2(NOTE_EDITING_CHECKED_ITEMS_IN_BOTTOM, value)

    /**
     * Defaults to true; this class has no setter for it.
     */
    override fun isSwipeEnabled(): Boolean = p.getBoolean(NOTE_EDITING_SWIPE, true)

    override var layoutMode: Int
        get() = p.getInt(NOTE_EDITING_LAYOUT_MODE, 1)
        set(value) = p.putInt2(NOTE_EDITING_LAYOUT_MODE, value)

    companion object {
        const val FIRST_DAY_OF_WEEK = "first_day_of_week"
        const val DEFAULT_SHOW_LINKS_AS_TEXT = 0x1
        const val DEFAULT_SHOW_LINKS_AS_URL = 0x2
        const val DEFAULT_SHOW_LINKS_AS_EMAIL = 0x4
        private const val NOTE_EDITING_CURSOR_TO_BEGIN = "note_editing_cursor_to_begin"
        private const val NOTE_EDITING_LINKS_TYPES = "note_editing_links_types"
        private const val NOTE_EDITING_LAST_COLORS = "note_editing_last_colors"
        private const val NOTE_EDITING_AUTO_SAVE = "note_editing_auto_save"
        private const val NOTE_EDITING_OPEN_READ_MODE = "note_editing_open_read_mode"
        private const val NOTE_EDITING_LAST_REMINDER_ON = "note_editing_last_reminder_on"
        private const val NOTE_EDITING_CHECKED_ITEMS_IN_BOTTOM = "note_editing_checked_items_in_bottom"
        private const val NOTE_EDITING_SWIPE = "note_editing_swipe"
        private const val NOTE_EDITING_LAYOUT_MODE = "note_editing_layout_mode"
    }
}
