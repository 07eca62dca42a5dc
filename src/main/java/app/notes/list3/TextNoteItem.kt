/*
 * Text note row whose preview is the title or, for an untitled note, the content's first line.
 */
package app.notes.list3

import com.torvero.tonote.model.notes.Note

class TextNoteItem(
    title: CharSequence,
    note: Note,
    dateText: String,
    events: String,
    selected: Boolean,
    colorValue: Int,
    colorIndex: Int,
    accentIndex: Int,
    headerCount: Int,
    val content: CharSequence
) : EventfulNoteItem(title, note, dateText, colorValue, colorIndex, accentIndex, headerCount, events, selected) {

    /**
     * indexOf gives -1 when there is no newline, so the whole content is used; for content
     * "Buy\nmilk" the preview is "Buy".
     */
    override val preview
        get() = when {
            title.isNotEmpty() -> title
            else -> when (val nlc = content.indexOf('\n')) {
                in Int.MIN_VALUE..-1 -> content.subSequence(0, content.length)
                else -> content.subSequence(0, nlc)
            }
        }
}
