/*
 * Keeps single-note widgets in step with the note store. On update, each id is looked up, and only
 * ids that have a linked note and options are redrawn. On deletion, every removed id is dropped
 * from the store. Injection in onReceive comes before super so both fields are set before
 * dispatch.
 */
package com.torvero.tonote.services.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.data.NoteDao
import app.di.AndroidInjectorHolder
import dagger.android.AndroidInjection
import widget.WidgetManager

class OneNoteWidget : AppWidgetProvider(), AndroidInjectorHolder {
    lateinit var widgetManager: WidgetManager
    lateinit var notesGateway: NoteDao

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds.forEach { notesGateway.removeWidget(it) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds.forEach {
            // Ids with no record return null and are skipped.
            notesGateway.forOwnWidget(it)?.let { (note, options) ->
                widgetManager.updateNoteWidget(note, options)
            }
        }
    }
}
