package app.notes.list3

import android.content.Context
import app.db.NotesSortOrder
import app.ui.formatRelative
import app.ui.formatRelativeDate
import app.util.ThemeColors
import aj.m_2
import com.torvero.tonote.model.notes.CheckedInBottomCheckingsMapper
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.NoteCheckingsMapper
import com.torvero.tonote.model.notes.SimpleCheckingsMapper
import editor.SpanStyleFactory
import editor.toSpannable
import zi.l_2
import we.i_2

class NoteListMapper(
    var order: NotesSortOrder,
    private val context: Context,
    richChecking: Boolean,
    inverseLookup: Boolean = false
) : i_2<Any, Any> {

    private val colorPalette = ThemeColors(context)
    private val unselectedRenderer = SpanStyleFactory.createDefault(context, colorPalette.getTextColor(false), inverseLookup)
    private val selectedRenderer = SpanStyleFactory.createDefault(context, colorPalette.getTextColor(true), inverseLookup)
    private val checkingsMapper: NoteCheckingsMapper = if (richChecking) CheckedInBottomCheckingsMapper() else SimpleCheckingsMapper()

    /**
     * Unchecked cast: anything that is not an ArrayList throws ClassCastException, and element
     * types are not checked here.
     */
    override fun apply(any: Any) = buildNoteItems(any as ArrayList<Note>)

    fun buildNoteItems(notes: ArrayList<Note>): ArrayList<TitleItem> {
        // Extra capacity leaves room for section headers beside the note rows.
        val mapped = ArrayList<TitleItem>(notes.size + 15)
        val sectionBuilder = when {
            order.useColor -> ColorSectionBuilder(order, context)
            else -> PinnedSectionBuilder(order, context)
        }
        for (note in notes) {
            val (eventText, hasNotifiedTime) = buildEventSummary(note.events)
            val colorValue = note.color.value
            val isDark = ThemeColors.isDark(colorValue)
            val textColor = colorPalette.getTextColor(isDark)
            val accent = colorPalette.getBackgroundColor(isDark)
            // A non-zero sort order shows the edited date; zero shows the created date.
            val dateText = when {
                order.order != 0 -> formatRelativeDate(note.edited, context)
                else -> formatRelativeDate(note.created, context)
            }
            val renderer = if (isDark) selectedRenderer else unselectedRenderer
            // Must run before the row is built. Any header for this note then lands in front of
            // it, and headerCount already includes that header.
            sectionBuilder.appendNotes(note, mapped)
            val go = when {
                note.isFolder -> FolderItem(note.title, note, dateText, colorValue, textColor, accent, sectionBuilder.headerCount)
                note.isSimple -> TextNoteItem(note.title, note, dateText, eventText, hasNotifiedTime, colorValue, textColor, accent, sectionBuilder.headerCount, note.content)
                !note.isRich -> when (m_2.Z0(note.checkings)) {
                    's' -> {
                        val title = toSpannable(note.title, renderer)
                        // A checkings string of length 1 keeps plain styled content. "sf" is shown
                        // as a folder; longer values map the lines.
                        when (note.checkings.length) {
                            1 -> TextNoteItem(title, note, dateText, eventText, hasNotifiedTime, colorValue, textColor, accent, sectionBuilder.headerCount, toSpannable(note.content, renderer))
                            else -> when (note.checkings) {
                                "sf" -> FolderItem(title, note, dateText, colorValue, textColor, accent, sectionBuilder.headerCount)
                                else -> {
                                    val content = checkingsMapper.mapSearchToText(note.lines, l_2.m(m_2.W0(note.checkings), 1), renderer)
                                    TextNoteItem(title, note, dateText, eventText, hasNotifiedTime, colorValue, textColor, accent, sectionBuilder.headerCount, content)
                                }
                            }
                        }
                    }
                    else -> {
                        TextNoteItem(note.title, note, dateText, eventText, hasNotifiedTime, colorValue, textColor, accent, sectionBuilder.headerCount, checkingsMapper.mapToText(note, renderer))
                    }
                }
                else -> TextNoteItem(note.title, note, dateText, eventText, hasNotifiedTime, colorValue, textColor, accent, sectionBuilder.headerCount, toSpannable(note.content, renderer))
            }
            mapped.add(go)
        }
        return mapped
    }

    // Joins the formatted events line by line and reports whether any timed event is notified.
    private fun buildEventSummary(events: Array<Event>): Pair<String, Boolean> {
        var hasNotifiedTime = false
        // The flag only ever turns from false to true. Every event is still formatted, whatever
        // the flag.
        val text = events.joinToString("\n") {
            hasNotifiedTime = hasNotifiedTime || (it.hasTime && it.isNotified)
            formatRelative(it.timestamp, context, it.hasTime)
        }
        // No events gives an empty string and false.
        return text to hasNotifiedTime
    }
}
