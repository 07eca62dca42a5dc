/*
 * Supplies the list rows of a per-note widget through RemoteViewsFactory. onDataSetChanged loads
 * the note and its widget options for widgetId from NoteDao and picks a RowSource: EmptyRows when
 * nothing is bound, NoteLineRows for checklist notes and SingleNoteRows otherwise. getCount and
 * getViewAt only forward to that source. widgetOption is shared state that every row reads for
 * text size and dark mode, so it is set together with rows. Item ids are positions and are not
 * stable.
 */
package app.widget

import android.content.Context
import android.util.TypedValue
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import app.checklist.NoteContentViewModel
import app.data.NoteDao
import com.torvero.tonote.R.color as ColorIds
import com.torvero.tonote.R.drawable as DrawableIds
import com.torvero.tonote.R.layout as LayoutIds
import com.torvero.tonote.R.id as ViewIds
import app.util.ThemeColors
import com.torvero.tonote.details.OpenNoteActivity
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.OneNoteWidgetOption
import com.torvero.tonote.model.notes.toCheckableList
import com.torvero.tonote.services.NoteActionReceiver
import editor.SpanStyleFactory
import editor.toSpannable

class NotesWidgetRemoteViewsFactory(
    private val widgetId: Int,
    private val context: Context,
    private val notesGateway: NoteDao
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Stays null while no note is bound; SingleNoteRows then returns a bare layout and
     * NoteLineRows returns null.
     */
    private var widgetOption: OneNoteWidgetOption? = null
    private var rows: RowSource = EmptyRows()

    override fun getCount(): Int {
        return rows.getCount()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning null lets the host use its default loading view.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewAt(position: Int): RemoteViews? {
        return rows.getViewAt(position)
    }

    /**
     * Covers the text and check layouts that NoteLineRows mixes; the empty-row layout is never
     * requested, because EmptyRows reports zero rows.
     */
    override fun getViewTypeCount(): Int {
        return MAX_ROW_TYPES
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun onCreate() {
        onDataSetChanged()
    }

    /**
     * A null result from the DAO, meaning no note for this widget, resets both fields to the empty
     * state.
     */
    override fun onDataSetChanged() {
        notesGateway.forOwnWidget(widgetId).let { result ->
            if (result == null) {
                rows = EmptyRows()
                widgetOption = null
            } else {
                rows = if (result.first.isList) {
                    // The widget id for row intents is taken from the stored options rather than
                    // from the constructor argument.
                    NoteLineRows(result.first, result.second.widgetId)
                } else {
                    SingleNoteRows(result.first)
                }
                widgetOption = result.second
            }
        }
    }

    override fun onDestroy() {

    }

    interface RowSource {
        fun getCount(): Int
        fun getViewAt(position: Int): RemoteViews?
    }

    inner class EmptyRows : RowSource {

        private val count = 0

        override fun getCount(): Int {
            return count
        }

        override fun getViewAt(position: Int): RemoteViews? {
            return RemoteViews(context.packageName, LayoutIds.widget_empty_row)
        }
    }

    inner class SingleNoteRows(private val note: Note) : RowSource {

        private val rowCount = 1

        override fun getCount(): Int {
            return rowCount
        }

        /**
         * Returns a single row holding the whole note, with rich content turned into spans colored
         * for the widget theme. Without options, the bare layout is returned with no text.
         */
        override fun getViewAt(position: Int): RemoteViews? {
            val row = RemoteViews(context.packageName, LayoutIds.widget_text_row)
            val textOption = widgetOption ?: return row
            val content = if (note.isRich) {
                val colors = ThemeColors(context)
                val spanStyle = SpanStyleFactory.createDefault(
                    context,
                    colors.getTextColor(textOption.widgetIsDark),
                    false
                )
                note.content.toSpannable(spanStyle)
            } else {
                note.content
            }
            row.setTextViewText(ViewIds.line_text, content)
            row.setTextViewTextSize(ViewIds.line_text, TypedValue.COMPLEX_UNIT_SP, textOption.textSizeSp)
            if (textOption.widgetIsDark) {
                row.setInt(
                    ViewIds.line_text,
                    "setTextColor",
                    ContextCompat.getColor(context, ColorIds.widget_text_dark)
                )
            }
            val target = OpenNoteActivity.getNoteIntent(note.id)
            // This fill-in intent is merged with the open-note template set by NoteWidgetUpdater,
            // so a tap opens the note.
            row.setOnClickFillInIntent(ViewIds.line_root, target)
            return row
        }
    }

    inner class NoteLineRows(
        private val note: Note,
        private val widgetId: Int
    ) : RowSource {

        /**
         * Lines are built once per data load; later edits show only after onDataSetChanged creates
         * a new instance.
         */
        private val lines = NoteContentViewModel(note.content, note.checkings)
            .toCheckableList()
            .toList()

        override fun getCount(): Int {
            return lines.size
        }

        /**
         * Each row's fill-in intent carries the note id, the widget id, the current checkings and
         * the row position, so the broadcast can tell which line was tapped.
         */
        override fun getViewAt(position: Int): RemoteViews? {
            val row: RemoteViews
            val textOption: OneNoteWidgetOption = widgetOption ?: return null
            // A position outside the list, for example after the list shrank between getCount and
            // this call, yields null instead of throwing.
            val line = lines.getOrNull(position) ?: return null
            // Plain text lines use the text layout, which has no check icon; other lines use the
            // check layout.
            row = RemoteViews(
                context.packageName,
                if (line.isText) LayoutIds.widget_text_row else LayoutIds.widget_check_row
            ).apply {
                // Kind 1 (checked) gets the checked icon and kind 0 (not checked) the unchecked one.
                // Other kinds leave the image unset.
                when (line.kind) {
                    1 -> setImageViewResource(
                        ViewIds.line_check,
                        if (textOption.widgetIsDark) {
                            DrawableIds.ic_checked_dark
                        } else {
                            DrawableIds.ic_checked_light
                        }
                    )
                    0 -> setImageViewResource(
                        ViewIds.line_check,
                        if (textOption.widgetIsDark) {
                            DrawableIds.ic_unchecked_dark
                        } else {
                            DrawableIds.ic_unchecked_light
                        }
                    )
                }
                setTextViewText(
                    ViewIds.line_text,
                    line.text
                )
                setTextViewTextSize(
                    ViewIds.line_text,
                    TypedValue.COMPLEX_UNIT_SP,
                    textOption.textSizeSp
                )
                if (textOption.widgetIsDark) {
                    setInt(
                        ViewIds.line_text,
                        "setTextColor",
                        ContextCompat.getColor(context, ColorIds.widget_text_dark)
                    )
                }
            }
            // Set check change broadcast
            row.setOnClickFillInIntent(
                ViewIds.line_root,
                NoteActionReceiver.createActionIntent(note.id, widgetId, note.checkings, position)
            )
            return row
        }
    }

    companion object {
        /**
         * Must equal the number of distinct layouts that getViewAt can return for a list note.
         */
        private const val MAX_ROW_TYPES = 2
    }
}
