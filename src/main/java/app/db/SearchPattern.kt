/*
 * Holds the note search filters and turns every filter except the text into an SQL WHERE clause
 * whose parts are joined with AND.
 */
package app.db

import com.torvero.tonote.model.notes.Color

data class SearchPattern(val text: String, val encrypted: Boolean = false, val archived: Boolean = false, val colors: List<Color> = emptyList()) {

    object ColorFormatter : Function1<Color, CharSequence> {
        /**
         * A color's UUID is matched against two numeric columns, its high and low 64 bits.
         */
        override fun invoke(color: Color): CharSequence = ("(color_id = " + color.id.mostSignificantBits + " AND " + "color_id_2 = " + color.id.leastSignificantBits + ")")
    }

    companion object {
        var lastSearchText: String? = null
    }

    fun buildWhereClause(): String {
        val query_list = mutableListOf<String>()
        query_list.add(if (encrypted) "(iv IS NOT NULL)" else "(iv IS NULL)")
        query_list.add("(state = " + (if (archived) 1 else 0) + ")")
        if (colors.isNotEmpty()) {
            // All chosen colors go into one OR group, e.g. two colors give "((...) OR (...))".
            query_list.add(colors.joinToString(prefix = "(", postfix = ")", separator = " OR ", transform = ColorFormatter))
        }
        return query_list.joinToString(separator = " AND ")
    }

    /**
     * The pattern is empty only when no text, flag or color is set.
     */
    fun isEmpty(): Boolean = text.isEmpty() && !archived && !encrypted && colors.isEmpty()
}
