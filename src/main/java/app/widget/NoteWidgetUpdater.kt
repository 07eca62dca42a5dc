/*
 * Pushes note data into home-screen widgets through AppWidgetManager and RemoteViews. The two list
 * widgets, selective and all-notes, keep their ids and options in SecurityPreference and are
 * rebuilt by updateWidget. Per-note widgets come from NoteDao.forOwnWidget and are rebuilt by
 * updateNoteWidget. Both kinds bind their list to NotesWidgetService; notifyDataChanged only asks
 * the lists of the two list widgets to reload, while updateAll rebuilds every layout. Stored ids
 * equal to INVALID_APPWIDGET_ID are skipped.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.data.NoteDao
import com.torvero.tonote.R.color as ColorIds
import com.torvero.tonote.R.drawable as DrawableIds
import com.torvero.tonote.R.layout as LayoutIds
import com.torvero.tonote.R.id as ViewIds
import app.settings.SecurityPreference
import app.ui.getActivityPendingIntent
import app.ui.getBroadcastPendingIntent
import app.util.ThemeColors
import com.torvero.tonote.details.BaseNoteActivity
import com.torvero.tonote.details.OpenNoteActivity
import com.torvero.tonote.main.MainActivity
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.OneNoteWidgetOption
import com.torvero.tonote.services.NoteActionReceiver
import com.torvero.tonote.services.widget.NotesWidgetService
import widget.WidgetManager

class NoteWidgetUpdater(
    private val context: Context,
    private val widgetPreference: SecurityPreference,
    private val notesGateway: NoteDao
) : WidgetManager {

    private val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    override fun updateAll() {
        widgetPreference.getSelectiveWidgetId().let {
            if (it != AppWidgetManager.INVALID_APPWIDGET_ID) {
                updateWidget(it, false)
            }
        }
        widgetPreference.getAllNotesWidgetId().let {
            if (it != AppWidgetManager.INVALID_APPWIDGET_ID) {
                updateWidget(it, true)
            }
        }
        updateOwnWidgets()
    }

    override fun updateNoteWidget(note: Note, info: OneNoteWidgetOption) {
        val rawAdapter = Intent(context, NotesWidgetService::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, info.widgetId)
            // Intents that differ only in extras compare equal, so the intent's own URI form,
            // which includes the widget id extra, becomes its data to keep a separate adapter per
            // widget.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        val row = RemoteViews(context.packageName, LayoutIds.widget_one_note)
        row.setRemoteAdapter(ViewIds.widget_list, rawAdapter)
        val note_background_color = info.backgroundColor
        // The header, title color and open icon follow the darkness of the note color, while the
        // list background comes from the widget options on its own.
        val note_is_dark = ThemeColors.isDarkColor(note.color.value)
        val content_color = ThemeColors(context).getBackgroundColor(note_is_dark)
        row.setInt(
            ViewIds.widget_list,
            "setBackgroundColor",
            note_background_color
        )
        row.setInt(
            ViewIds.widget_header,
            "setBackgroundColor",
            note.color.value
        )
        row.setInt(
            ViewIds.widget_title,
            "setTextColor",
            content_color
        )
        row.setTextViewText(
            ViewIds.widget_title,
            note.title
        )
        row.setImageViewResource(
            ViewIds.widget_open,
            if (note_is_dark) {
                DrawableIds.ic_open_on_dark
            } else {
                DrawableIds.ic_open_on_light
            }
        )
        val openNote = OpenNoteActivity.getNotePendingIntent(context, note.id)
        row.setOnClickPendingIntent(
            ViewIds.widget_open,
            openNote
        )
        // List notes get a broadcast template, so row taps carrying
        // NoteActionReceiver.createActionIntent fill-ins reach the receiver; text notes reuse the
        // open-note intent.
        val template = if (note.isList) {
            val intent = NoteActionReceiver.createReceiverIntent(context)
            context.getBroadcastPendingIntent(intent)
        } else {
            openNote
        }
        row.setPendingIntentTemplate(ViewIds.widget_list, template)
        appWidgetManager.updateAppWidget(info.widgetId, row)
        // Asks the host to reload the list rows, which calls the factory's onDataSetChanged.
        appWidgetManager.notifyAppWidgetViewDataChanged(info.widgetId, ViewIds.widget_list)
    }

    /**
     * i is the widget id, and z is true for the all-notes widget and false for the selective one.
     * z decides which options are read, is passed to the service as "all_notes_widget", and marks
     * new notes as inWidget only for the selective widget.
     */
    override fun updateWidget(i: Int, z: Boolean) {
        val rawAdapter = Intent(context, NotesWidgetService::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, i)
            putExtra("all_notes_widget", z)
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        val row = RemoteViews(context.packageName, LayoutIds.widget_notes)
        row.setRemoteAdapter(ViewIds.widget_list, rawAdapter)
        val widget_option = if (z) widgetPreference.getAllNotesWidgetOptions() else widgetPreference.getSelectiveWidgetOptions()
        val background_color = widget_option.backgroundColor
        row.setInt(
            ViewIds.widget_background,
            "setBackgroundColor",
            background_color
        )
        row.setOnClickPendingIntent(
            ViewIds.widget_title,
            MainActivity.createMainIntent(context)
        )
        // Only the dark case is set; light widgets keep the layout's default title color and add
        // icon.
        if (widget_option.widgetIsDark) {
            row.setInt(
                ViewIds.widget_title,
                "setTextColor",
                ContextCompat.getColor(context, ColorIds.widget_title_dark)
            )
            row.setImageViewResource(
                ViewIds.widget_add,
                DrawableIds.ic_add_dark
            )
        }
        row.setPendingIntentTemplate(ViewIds.widget_list, OpenNoteActivity.getPendingIntent(context))
        val new_note_intent = BaseNoteActivity.createNewNoteIntent(
            context,
            inWidget = !z
        )
        row.setOnClickPendingIntent(
            ViewIds.widget_add,
            context.getActivityPendingIntent(new_note_intent)
        )
        appWidgetManager.updateAppWidget(i, row)
    }

    /**
     * Only asks the list adapters of the two list widgets to reload, without rebuilding their
     * layouts; per-note widgets are fully rebuilt.
     */
    override fun notifyDataChanged() {
        val all_note_id = widgetPreference.getSelectiveWidgetId()
        if (all_note_id != AppWidgetManager.INVALID_APPWIDGET_ID) {
            appWidgetManager.notifyAppWidgetViewDataChanged(
                all_note_id,
                ViewIds.widget_list
            )
        }
        val one_notes_id = widgetPreference.getAllNotesWidgetId()
        if (one_notes_id != AppWidgetManager.INVALID_APPWIDGET_ID) {
            appWidgetManager.notifyAppWidgetViewDataChanged(
                one_notes_id,
                ViewIds.widget_list
            )
        }
        updateOwnWidgets()
    }

    private fun updateOwnWidgets() {
        // Each (note, option) pair from the DAO is rebuilt through updateNoteWidget.
        notesGateway.forOwnWidget().forEach {
            this@NoteWidgetUpdater.updateNoteWidget(it.first, it.second)
        }
    }
}
