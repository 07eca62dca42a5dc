/*
 * Stores one note widget's look and converts it to and from a semicolon-separated string. The
 * widget id is kept out of the text and supplied to parse.
 */
package com.torvero.tonote.model.notes

data class OneNoteWidgetOption(
    var widgetId: Int,
    override var widgetIsDark: Boolean,
    override var textSize: Int,
    override var backgroundAlpha: Int
) : WidgetOptions() {

    /**
     * Writes dark as 1 or 0, so a dark widget with size 14 and alpha 200 gives 1;14;200.
     */
    override fun toString(): String {
        return "${if (widgetIsDark) 1 else 0};$textSize;$backgroundAlpha"
    }

    companion object {
        fun parse(widgetId: Int?, text: String?): OneNoteWidgetOption? {
            if (widgetId == null || text == null) {
                return null
            }
            val splitted = text.split(';')
            if (splitted.size != 3) {
                return null
            }
            // Any part that is not an integer gives null, and any number other than 1 reads as not
            // dark.
            val isDark = splitted[0].toIntOrNull() ?: return null
            val textSize = splitted[1].toIntOrNull() ?: return null
            val alpha = splitted[2].toIntOrNull() ?: return null

            return OneNoteWidgetOption(widgetId, isDark == 1, textSize, alpha)
        }
    }
}
