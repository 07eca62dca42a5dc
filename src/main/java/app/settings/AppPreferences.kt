/*
 * Exposes stored app settings as typed read-only properties and packs them into a Bundle with
 * toBundle. Each getter reads the inherited preferences store on every access and falls back to a
 * default when the key is unset, so nothing is cached and every read sees current values. Most
 * properties map one key to one value; encryption and fingerprint test only whether a key exists,
 * and widgetType combines two keys.
 */
package app.settings

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.prefs.BasePreferences
import java.util.Calendar

class AppPreferences(context: Context) : BasePreferences(context) {

    val autoBackup: Boolean
        get() = preferences.getBoolean("gdrive_auto_backup", false)

    /**
     * Reads true whenever the key exists, whatever value is stored under it; it is false only when
     * the key is absent.
     */
    val encryption: Boolean
        get() = preferences.contains("crypto_checker")

    /**
     * Same presence-only test as encryption.
     */
    val fingerprint: Boolean
        get() = preferences.contains("password_under_fingerprint")

    val cursorToBegin: Boolean
        get() = preferences.getBoolean("note_editing_cursor_to_begin", false)

    val readMode: Boolean
        get() = preferences.getBoolean("note_editing_open_read_mode", false)

    val autoSave: Boolean
        get() = preferences.getBoolean("note_editing_auto_save", false)

    val firstDayOfWeek: Int
        get() = preferences.getInt("first_day_of_week", Calendar.MONDAY)

    val highlightLinks: Int
        get() = preferences.getInt("note_editing_links_types", 7)

    val checkedItemsInBottom: Boolean
        get() = preferences.getBoolean("note_editing_checked_items_in_bottom", false)

    /**
     * The stored Int is turned into its decimal string: unset gives "1", a stored 3 gives "3".
     */
    val theme: String
        get() = preferences.getInt("theme_index", 1).toString()

    val fontSize: Int
        get() = preferences.getInt("max_notes_list_font_size", 16)

    val columnsCount: Int
        get() = preferences.getInt("columns_count", 2)

    val sortOrder: Int
        get() = preferences.getInt("notes_sort_order", 0)

    val sortByColor: Boolean
        get() = preferences.getBoolean("notes_sort_by_color_order", false)

    val pinWidgetAndNotification: Boolean
        get() = preferences.getBoolean("pin_widget_and_notification", false)

    val onlyHeader: Boolean
        get() = preferences.getBoolean("notes_show_only_header", false)

    val showMeta: Boolean
        get() = preferences.getBoolean("notes_show_meta", true)

    // 0 = no widget, 1 = light widget, 2 = dark widget
    val widgetType: Int
        get() {
            // An id of 0, which is also the default when unset, means no widget and skips
            // widget_dark; id 5 with widget_dark true gives 2, and with it unset gives 1.
            val id = preferences.getInt("widget_id", 0)
            if (id == 0) {
                return 0
            }
            val dark = preferences.getBoolean("widget_dark", false)
            return if (dark) 2 else 1
        }

    val widgetLine: Int
        get() = preferences.getInt("widget_lines", 3)

    val widgetTextSize: Int
        get() = preferences.getInt("widget_text_size", 2)

    val widgetAlpha: Int
        get() = preferences.getInt("widget_alpha", 204)

    fun toBundle(): Bundle {
        // The Bundle is a snapshot of the getters at call time, keyed by property name (backup for
        // autoBackup) rather than by stored key, with widgetType as its derived 0/1/2 value.
        return bundleOf(
            "backup" to autoBackup,
            "encryption" to encryption,
            "fingerprint" to fingerprint,
            "cursorToBegin" to cursorToBegin,
            "readMode" to readMode,
            "autoSave" to autoSave,
            "firstDayOfWeek" to firstDayOfWeek,
            "highlightLinks" to highlightLinks,
            "checkedItemsInBottom" to checkedItemsInBottom,
            "theme" to theme,
            "fontSize" to fontSize,
            "columnsCount" to columnsCount,
            "sortOrder" to sortOrder,
            "sortByColor" to sortByColor,
            "pinWidgetAndNotification" to pinWidgetAndNotification,
            "onlyHeader" to onlyHeader,
            "showMeta" to showMeta,
            "widgetType" to widgetType,
            "widgetLine" to widgetLine,
            "widgetTextSize" to widgetTextSize,
            "widgetAlpha" to widgetAlpha
        )
    }
}
