/*
 * Creates a note from a home-screen widget. init records the widget id from the intent when it is
 * valid, gives the note a random id and shows an empty content fragment. On save, after the base
 * save, it stores the widget options parsed from the intent against the note and returns the
 * note's id as an OK result.
 */
package com.torvero.tonote.details

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import app.checklist.NoteContentViewModel
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.OneNoteWidgetOption
import app.data.NoteDao
import app.ui.putUuidExtra
import java.util.UUID

class NewWidgetNoteActivity : NewNoteActivity() {

	override fun saveNote(note: Note, service: NoteDao) {
		super.saveNote(note, service)

		val widgetId = widgetId
		// When parse gives null, the note is still saved by the base call, but no widget info is
		// stored and no result is set.
		val widget = OneNoteWidgetOption.parse(widgetId, intent.getStringExtra("com.torvero.tonote.details.WIDGET_INFO"))
			?: return
		service.saveInfo(note.id, widget)
		setResult(Activity.RESULT_OK, Intent().putUuidExtra("com.torvero.tonote.details.ID", note.id))
	}

	override fun init() {
		val intent = intent

		val widgetId = intent.getIntExtra("com.torvero.tonote.details.WIDGET_ID", AppWidgetManager.INVALID_APPWIDGET_ID)
		if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
			this.widgetId = widgetId
		}

		id = UUID.randomUUID()
		showNoteFragment(NoteContentViewModel(""), false)
	}
}
