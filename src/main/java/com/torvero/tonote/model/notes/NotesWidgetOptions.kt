/*
 * Holds options for a notes widget. toOneNote copies the shared look into a single-note option and
 * drops linesCount.
 */
package com.torvero.tonote.model.notes

data class NotesWidgetOptions(
    override var widgetIsDark: Boolean,
    var linesCount: Int,
    override var textSize: Int,
    override var backgroundAlpha: Int
) : WidgetOptions() {

    fun toOneNote(widgetId: Int): OneNoteWidgetOption {
        return OneNoteWidgetOption(widgetId, widgetIsDark, textSize, backgroundAlpha)
    }
}
