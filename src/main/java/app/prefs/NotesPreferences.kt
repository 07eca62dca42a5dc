/*
 * Maps notes-list settings onto the default shared preferences. sortOrder packs three keys into a
 * NotesSortOrder, and sortMode, setColorSort and setPinWidgetAndNotification each write one of
 * those keys. viewOptions is rebuilt on every read from the font size, meta and header settings.
 * mainPage is stored as its string form and resolved back through PageItems.fromKey, using the
 * color DAO passed in at construction.
 */
package app.prefs

import android.content.Context
import app.data.ColorDao
import app.db.NotesSortOrder
import app.notes.list2.NoteItemFactory
import app.pickers.PageItem
import app.pickers.PageItems
import app.settings.NotesSettings
import androidx.core.content.edit
import app.ui.putBoolean2
import app.ui.putInt2
import app.ui.putString2

internal class NotesPreferences(context: Context, private val colorsRepository: ColorDao) : BasePreferences(context), NotesSettings {
    override var sortMode: Int
        get() = p.getInt(NOTES_SORT_ORDER, 0)
        set(order) = p.putInt2(NOTES_SORT_ORDER, order)

    /**
     * The getter combines three keys, which are also written one at a time by sortMode,
     * setColorSort and setPinWidgetAndNotification. The setter writes all three in one edit2
     * block.
     */
    override var sortOrder: NotesSortOrder
        get() = NotesSortOrder(sortMode, p.getBoolean(NOTES_SORT_BY_COLOR, false), p.getBoolean(NOTES_PIN_WIDGET_AND_NOTIFICATION, false))
        set(value) {
            p.edit {
                putInt(NOTES_SORT_ORDER, value.order)
                putBoolean(NOTES_SORT_BY_COLOR, value.useColor)
                putBoolean(NOTES_PIN_WIDGET_AND_NOTIFICATION, value.notificationAndWidgetPinned)
            }
        }

    /**
     * This reads the same key as the third field of sortOrder.
     */
    override val pinWidgetAndNotification: Boolean
        get() = p.getBoolean(NOTES_PIN_WIDGET_AND_NOTIFICATION, false)

    override fun setPinWidgetAndNotification(value: Boolean) {
        p.putBoolean2(NOTES_PIN_WIDGET_AND_NOTIFICATION, value)
    }

    override var showMeta: Boolean
        get() = p.getBoolean(NOTES_SHOW_META, true)
        set(value) = p.putBoolean2(NOTES_SHOW_META, value)

    override var showOnlyHeader: Boolean
        get() = p.getBoolean(NOTES_SHOW_ONLY_HEADER, false)
        set(value) = p.putBoolean2(NOTES_SHOW_ONLY_HEADER, value)

    override fun setColorSort(value: Boolean) {
        // Shares its key with sortOrder.useColor.
        p.putBoolean2(NOTES_SORT_BY_COLOR, value)
    }

    override var spanCount: Int
        /**
         * @return desired notes columns count
         */
        get() = p.getInt(COLUMNS_COUNT, 2)
        set(value) = p.putInt2(COLUMNS_COUNT, value)

    /**
     * @return maximum list font size
     */
    val maxListFontSize: Int
        get() = p.getInt(MAX_NOTES_LIST_FONT_SIZE, 16)

    override fun setMaxListFontSize(value: Int) {
        p.putInt2(MAX_NOTES_LIST_FONT_SIZE, value)
    }

    override val viewOptions: NoteItemFactory
        get() = NoteItemFactory(maxListFontSize, showMeta, !showOnlyHeader)

    override var mainPage: PageItem
        get() = PageItems.fromKey(p.getString(NOTES_MAIN_PAGE, ""), colorsRepository)
        set(value) = p.putString2(NOTES_MAIN_PAGE, value.toString())

    companion object {
        private const val NOTES_SHOW_META = "notes_show_meta"
        private const val NOTES_SHOW_ONLY_HEADER = "notes_show_only_header"
        private const val NOTES_SORT_ORDER = "notes_sort_order"
        private const val NOTES_SORT_BY_COLOR = "notes_sort_by_color_order"
        private const val NOTES_PIN_WIDGET_AND_NOTIFICATION = "pin_widget_and_notification"
        private const val COLUMNS_COUNT = "columns_count"
        private const val NOTES_MAIN_PAGE = "notes_main_page"
        private const val MAX_NOTES_LIST_FONT_SIZE = "max_notes_list_font_size"
    }
}
