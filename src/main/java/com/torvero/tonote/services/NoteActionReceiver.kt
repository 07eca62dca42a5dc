/*
 * Toggles one checklist entry of a note, using an intent that carries the note id, a widget id,
 * the note's check string and the tapped index. It saves the flipped string, reports a note change
 * and redraws that single widget.
 */
package com.torvero.tonote.services

import android.content.Context
import android.content.Intent
import app.data.NoteDao
import app.di.AndroidInjectorHolder
import app.ui.getUuidExtraOrRandom
import app.ui.putUuidExtra
import widget.WidgetManager
import dagger.android.DaggerBroadcastReceiver
import java.util.UUID
import javax.inject.Inject

class NoteActionReceiver : DaggerBroadcastReceiver(), AndroidInjectorHolder {
    @Inject
    lateinit var noteGateway: NoteDao

    @Inject
    lateinit var noteWidgetManager: WidgetManager

    @Inject
    lateinit var updateService: Notifier

    companion object {
        private inline val NoteActionReceiver.Companion.ID_EXTRA: String
            get() = "id"

        private inline val NoteActionReceiver.Companion.CHECKS_EXTRA: String
            get() = "checks"

        private inline val NoteActionReceiver.Companion.WIDGET_EXTRA: String
            get() = "widget"

        private inline val NoteActionReceiver.Companion.INDEX_EXTRA: String
            get() = "index"

        fun createReceiverIntent(context: Context) = Intent(
            context,
            NoteActionReceiver::class.java
        )

        fun createActionIntent(noteId: UUID, widget: Int, checks: String, index: Int): Intent {
            return Intent().apply {
                putUuidExtra(ID_EXTRA, noteId)
                putExtra(WIDGET_EXTRA, widget)
                putExtra(CHECKS_EXTRA, checks)
                putExtra(INDEX_EXTRA, index)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // DaggerBroadcastReceiver injects the fields here, so this call must come before any of
        // them are used.
        super.onReceive(context, intent)
        if (intent == null) return
        val noteId = intent.getUuidExtraOrRandom(ID_EXTRA)

        val checks = intent.getStringExtra(CHECKS_EXTRA) ?: return
        val widget = intent.getIntExtra(WIDGET_EXTRA, 0)
        val index = intent.getIntExtra(INDEX_EXTRA, 0)

        // For example, "101" at index 1 becomes "111". An out-of-range index or any other
        // character stops here without saving.
        val result = when (checks.getOrNull(index)) {
            '1' -> checks.replaceRange(index, index + 1, "0")
            '0' -> checks.replaceRange(index, index + 1, "1")
            else -> return
        }


        noteGateway.changeChecks(noteId, result)
        // NONE still marks sync state and emits to note subscribers, but it skips the refresh of
        // all widgets.
        updateService.notifyNotes(task = Notifier.Notify.NONE)

        // Nothing is redrawn when forOwnWidget returns null.
        val (note, widgetOption) = noteGateway.forOwnWidget(widget) ?: return
        noteWidgetManager.updateNoteWidget(note, widgetOption)
    }
}
