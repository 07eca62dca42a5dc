/*
 * Builds the SQL ORDER BY text for the notes query. The pinned key always comes first, the color
 * keys come next when useColor is set, and a key picked by order comes last.
 */
package app.db

data class NotesSortOrder(val order: Int, val useColor: Boolean, val notificationAndWidgetPinned: Boolean) {

    /**
     * Orders 0 and 2 give the same text. Any order outside 0..7 keeps only the pinned and color
     * keys, e.g. order 9 with both flags false gives "n.pinned DESC".
     */
    fun buildOrderClause(): String = when (order) {
        0 -> "${buildPinnedAndColorClause()}, n.created DESC"
        1 -> "${buildPinnedAndColorClause()}, n.edited DESC"
        2 -> "${buildPinnedAndColorClause()}, n.created DESC"
        // Sorts by the first ten characters of title joined with content, ignoring case.
        3 -> "${buildPinnedAndColorClause()}, SUBSTR(n.title || n.content, 1, 10) COLLATE NOCASE ASC"
        4 -> "${buildPinnedAndColorClause()}, n.priority DESC"
        5 -> "${buildPinnedAndColorClause()}, n.created ASC"
        6 -> "${buildPinnedAndColorClause()}, n.edited ASC"
        7 -> "${buildPinnedAndColorClause()}, SUBSTR(n.title || n.content, 1, 10) COLLATE NOCASE DESC"
        else -> buildPinnedAndColorClause()
    }

    fun buildPinnedAndColorClause(): String {
        val pinnedClause = this.buildPinnedClause()
        return if (this.useColor) {
            "$pinnedClause, c_priority DESC, n.color_id, n.color_id_2"
        } else {
            pinnedClause
        }
    }

    /**
     * With the flag set, notes sort by the sum of the pinned, widget and notify columns, highest
     * first.
     */
    fun buildPinnedClause(): String = if (this.notificationAndWidgetPinned) {
        "(n.pinned + n.show_in_widget + n.notify) DESC"
    } else {
        "n.pinned DESC"
    }

    companion object {

        fun createDefault(): NotesSortOrder = NotesSortOrder(0, false, false)
    }
}
