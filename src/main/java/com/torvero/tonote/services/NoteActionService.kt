/*
 * Flips one checkbox of a note in response to a widget intent. It reads the note id, a string of
 * '0'/'1' flags, the widget id and the flag's position, inverts that flag and saves the string
 * through the gateway. It then asks for a notes refresh and redraws the widget from the note and
 * option the gateway holds for it.
 */
package com.torvero.tonote.services

import android.content.Intent
import app.ui.getUuid
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.OneNoteWidgetOption
import com.torvero.tonote.services.gateway.NoteGateway
import com.torvero.tonote.services.widget.NoteWidgetManager
import dagger.android.DaggerIntentService
import javax.inject.Inject

class NoteActionService : DaggerIntentService("NoteActionService") {
    @Inject
    lateinit var updateService: UpdateService

    @Inject
    lateinit var noteWidgetManager: NoteWidgetManager

    @Inject
    lateinit var noteGateway: NoteGateway

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val id = intent.getUuid("id")
            val checks = intent.getStringExtra("checks") ?: return
            val widgetId = intent.getIntExtra("widget", 0)
            val index = intent.getIntExtra("index", 0)
            // For example, checks "010" with index 1 is saved as "000"; any other character
            // returns before saving or refreshing.
            when (checks[index]) {
                '0' -> {
                    // It was unchecked
                    val read = checks.replaceRange(index, index + 1, "1")
                    noteGateway.updateChecks(id, read)
                }
                '1' -> {
                    // It was checked
                    val read = checks.replaceRange(index, index + 1, "0")
                    noteGateway.updateChecks(id, read)
                }
                else -> return
            }
            updateService.requestUpdate(UpdateService.Target.Notes.code())
            val (note, owOption) = noteGateway.forOwnWidget(widgetId) ?: return
            noteWidgetManager.updateWidget(note, owOption)
        }
    }
}
