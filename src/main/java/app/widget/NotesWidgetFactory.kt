/*
 * Supplies the rows of a notes list widget: notes are loaded into a list on create and on each
 * data-set change, then each row is built as RemoteViews with the note's title, plain text,
 * background colour, text size, line limit and theme colours. Loading either blocks on the
 * observed open notes or calls the widget query, chosen at construction. Each row carries a
 * fill-in intent with the note's id so a tap opens that note.
 */
package app.widget

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import app.data.NoteDao
import app.db.NotesSortOrder
import com.torvero.tonote.R.color as ColorIds
import com.torvero.tonote.R.layout as LayoutIds
import com.torvero.tonote.R.id as ViewIds
import com.torvero.tonote.details.OpenNoteActivity
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.NotesWidgetOptions

class NotesWidgetFactory(
    options: NotesWidgetOptions,
    private val useBlockingLoad: Boolean,
    private val sortOrder: NotesSortOrder,
    private val context: Context,
    private val notesGateway: NoteDao,
) : RemoteViewsService.RemoteViewsFactory {

    private var notes = arrayListOf<Note>()

    private val textSize = options.textSizeSp
    private val linesCount = options.linesCount
    private val isDark = options.widgetIsDark

    /**
     * Resolved once, on the first row built, from the dark or light palette fixed by the options.
     */
    private val titleColor by lazy {
        ContextCompat.getColor(
            context,
            if (isDark) {
                ColorIds.widgetPrimaryDark
            } else {
                ColorIds.widgetPrimaryLight
            },
        )
    }
    private val bodyColor by lazy {
        ContextCompat.getColor(
            context,
            if (isDark) {
                ColorIds.widgetSecondaryDark
            } else {
                ColorIds.widgetSecondaryLight
            },
        )
    }

    override fun onCreate() {
        onDataSetChanged()
    }

    /**
     * Replaces the whole list; getCount and getViewAt read the new list afterwards.
     */
    override fun onDataSetChanged() {
        notes = if (useBlockingLoad) {
            notesGateway.observeOpenNotes(sortOrder).blockingGet() as ArrayList<Note>
        } else {
            notesGateway.getWidgetNotes(sortOrder)
        }
    }

    override fun onDestroy() {
    }

    override fun getCount() = notes.size

    override fun getViewAt(position: Int): RemoteViews {
        val views = RemoteViews(
            context.packageName,
            LayoutIds.widgetNoteItem,
        )

        // A position past the end returns the bare row layout instead of throwing, for example if
        // the list shrank between getCount and this call.
        if (notes.size <= position) return views

        val note = notes[position]

        views.setTextViewText(ViewIds.noteTitle, note.title)
        views.setViewVisibility(ViewIds.noteTitle, if (note.title.isEmpty()) View.GONE else View.VISIBLE)
        views.setTextViewText(ViewIds.noteText, note.toPlainText())
        views.setInt(ViewIds.noteBackground, "setBackgroundColor", note.color.value)

        // Counts above 10 leave the layout's own line limit; for example 12 sets no limit here.
        if (linesCount <= 10) {
            views.setInt(ViewIds.noteText, "setMaxLines", linesCount)
        }

        views.setTextViewTextSize(ViewIds.noteTitle, TypedValue.COMPLEX_UNIT_SP, textSize)
        views.setTextViewTextSize(ViewIds.noteText, TypedValue.COMPLEX_UNIT_SP, textSize)

        views.setInt(ViewIds.noteText, "setTextColor", bodyColor)
        views.setInt(ViewIds.noteTitle, "setTextColor", titleColor)

        val intent = OpenNoteActivity.getNoteIntent(note.id)
        views.setOnClickFillInIntent(ViewIds.noteItem, intent)

        return views
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount() = 1

    /**
     * Ids are just positions and marked unstable, so reordering does not keep row identity.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun hasStableIds() = false
}
