/*
 * Maps a list of notes to list rows for an Rx pipeline. For each note it first lets a section
 * builder append any headers, then picks the text colour and renderer from the card colour's
 * darkness, formats the date and events, and builds a folder or text row. A new section builder is
 * made on each call, so header state never carries over, and each row stores the builder's header
 * count at the moment it is built.
 */
package app.notes.list3

import android.content.Context
import app.db.NotesSortOrder
import app.ui.formatRelative
import app.ui.formatRelativeDate
import app.util.ThemeColors
import com.torvero.tonote.model.notes.CheckedInBottomCheckingsMapper
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.NoteCheckingsMapper
import com.torvero.tonote.model.notes.SimpleCheckingsMapper
import editor.SpanStyleFactory
import editor.toSpannable
import io.reactivex.functions.Function

/**
 * order is mutable; a change takes effect at the next buildNoteItems call.
 */
class NoteListMapper(
    var order: NotesSortOrder,
    private val context: Context,
    richChecking: Boolean,
    inverseLookup: Boolean = false
) : Function<Any, ArrayList<TitleItem>> {

    private val colorPalette = ThemeColors(context)
    /**
     * Built once per mapper; each note picks one of the two renderers by the darkness of its card
     * colour.
     */
    private val unselectedRenderer = SpanStyleFactory.createDefault(context, colorPalette.getTextColor(false), inverseLookup)
    private val selectedRenderer = SpanStyleFactory.createDefault(context, colorPalette.getTextColor(true), inverseLookup)
    private val checkingsMapper: NoteCheckingsMapper = if (richChecking) CheckedInBottomCheckingsMapper() else SimpleCheckingsMapper()

    /**
     * The cast checks only that the input is an ArrayList; elements that are not notes fail later,
     * when the loop reads them.
     */
    override fun apply(any: Any) = buildNoteItems(any as ArrayList<Note>)

    fun buildNoteItems(notes: ArrayList<Note>): ArrayList<TitleItem> {
        // Leaves room for up to 15 headers beside the notes; more headers just grow the list.
        val mapped = ArrayList<TitleItem>(notes.size + 15)
        val sectionBuilder = when {
            order.useColor -> ColorSectionBuilder(order, context)
            else -> PinnedSectionBuilder(order, context)
        }
        for (note in notes) {
            val (eventText, hasNotifiedTime) = buildEventSummary(note.events)
            val colorValue = note.color.value
            val isDark = ThemeColors.isDarkColor(colorValue)
            val textColor = colorPalette.getTextColor(isDark)
            val accent = colorPalette.getBackgroundColor(isDark)
            val dateText = when {
                // A non-zero sort order shows the edited date, zero shows the created date.
                order.order != 0 -> note.edited.formatRelativeDate(context)
                else -> note.created.formatRelativeDate(context)
            }
            val renderer = if (isDark) selectedRenderer else unselectedRenderer
            // Called before the row is built so any new header lands ahead of it and headerCount
            // already includes it.
            sectionBuilder.appendNotes(note, mapped)
            val go = when {
                note.isFolder -> FolderItem(note.title, note, dateText, colorValue, textColor, accent, sectionBuilder.headerCount)
                note.isSimple -> TextNoteItem(note.title, note, dateText, eventText, hasNotifiedTime, colorValue, textColor, accent, sectionBuilder.headerCount, note.content)
                // checkings must be non-empty here, since first() throws on an empty string. A
                // leading 's' renders the title; any other first character keeps the plain title
                // and maps the whole note.
                !note.isRich -> when (note.checkings.first()) {
                    's' -> {
                        val title = note.title.toSpannable(renderer)
                        // A single 's' renders the content as is; "sf" makes a folder row;
                        // anything longer maps the note's lines with the characters after the 's',
                        // so "sab" passes 'a' and 'b'.
                        when (note.checkings.length) {
                            1 -> TextNoteItem(title, note, dateText, eventText, hasNotifiedTime, colorValue, textColor, accent, sectionBuilder.headerCount, note.content.toSpannable(renderer))
                            else -> when (note.checkings) {
                                "sf" -> FolderItem(title, note, dateText, colorValue, textColor, accent, sectionBuilder.headerCount)
                                else -> {
                                    val content = checkingsMapper.mapSearchToText(note.lines, note.checkings.asSequence().drop(1), renderer)
                                    TextNoteItem(title, note, dateText, eventText, hasNotifiedTime, colorValue, textColor, accent, sectionBuilder.headerCount, content)
                                }
                            }
                        }
                    }
                    else -> {
                        TextNoteItem(note.title, note, dateText, eventText, hasNotifiedTime, colorValue, textColor, accent, sectionBuilder.headerCount, checkingsMapper.mapToText(note, renderer))
                    }
                }
                else -> TextNoteItem(note.title, note, dateText, eventText, hasNotifiedTime, colorValue, textColor, accent, sectionBuilder.headerCount, note.content.toSpannable(renderer))
            }
            mapped.add(go)
        }
        return mapped
    }

    // Joins the formatted events line by line and reports whether any timed event is notified.
    private fun buildEventSummary(events: Array<Event>): Pair<String, Boolean> {
        var hasNotifiedTime = false
        // An empty events array gives an empty string and false.
        val text = events.joinToString("\n") {
            hasNotifiedTime = hasNotifiedTime || (it.hasTime && it.isNotified)
            it.timestamp.formatRelative(context, it.hasTime)
        }
        return text to hasNotifiedTime
    }
}
