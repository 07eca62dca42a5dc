package com.torvero.tonote.services.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViewsService
import app.data.NoteDao
import app.di.AndroidInjectorHolder
import app.settings.NotesSettings
import app.settings.SecurityPreference
import app.widget.NotesWidgetFactory
import app.widget.NotesWidgetRemoteViewsFactory
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Hands the widget lists their rows: NoteWidgetUpdater's adapter intents carry the widget id, and
 * "all_notes_widget" for the notes-list widgets (true: all notes, false: the selected ones). An
 * intent without that extra belongs to a single-note widget.
 */
class NotesWidgetService : RemoteViewsService(), AndroidInjectorHolder {
    @Inject
    lateinit var securityPreference: SecurityPreference

    @Inject
    lateinit var notesSettings: NotesSettings

    @Inject
    lateinit var noteDao: NoteDao

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (!intent.hasExtra("all_notes_widget")) {
            return NotesWidgetRemoteViewsFactory(widgetId, applicationContext, noteDao)
        }
        val allNotes = intent.getBooleanExtra("all_notes_widget", false)
        val options = if (allNotes) securityPreference.getAllNotesWidgetOptions() else securityPreference.getSelectiveWidgetOptions()
        return NotesWidgetFactory(options, allNotes, notesSettings.currentSortOrder(), applicationContext, noteDao)
    }
}
