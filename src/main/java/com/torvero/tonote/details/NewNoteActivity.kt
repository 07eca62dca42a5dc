/*
 * Sets up an empty note screen from the launching intent's extras. The notify, widget and encrypt
 * switches are set from boolean extras. A random id is assigned before any event is seeded, then
 * colour and folder are applied. Last, an empty content fragment is shown and the title field gets
 * focus. Saving goes through updateNote, and the menu layout depends on a setting.
 */
package com.torvero.tonote.details

import android.view.Menu
import app.checklist.NoteContentViewModel
import app.data.NoteDao
import com.torvero.tonote.R.menu as MenuRes
import app.ui.fromMillis
import app.ui.getUuidExtra
import app.ui.getUuidExtraOrNull
import app.ui.showKeyboard
import com.torvero.tonote.details.content.ActionEditText
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.Note
import java.util.UUID

open class NewNoteActivity : NoteDetailsActivity() {

    override fun init() {
        val intent = intent
        if (intent.getBooleanExtra("com.torvero.tonote.details.IS_NOTIFIED", false)) {
            binding.options.notifySwitch.isChecked = true
        }

        if (intent.getBooleanExtra("com.torvero.tonote.details.IN_WIDGET", false)) {
            binding.options.widgetSwitch.isChecked = true
        }

        if (intent.getBooleanExtra("com.torvero.tonote.details.IS_SECURED", false)) {
            binding.options.encryptSwitch.isChecked = true
        }

        // The id must be set before the event below is built, because Event is constructed from
        // id.
        val noteId = UUID.randomUUID()
        id = noteId
        setEncryptionKey(extractKnownKey(intent))

        val eventTime = intent.getLongExtra("com.torvero.tonote.details.EVENT_TIME", 0)
        // An EVENT_TIME of 0, including a missing extra, means no event is seeded; a missing
        // EVENT_TYPE falls back to 2.
        if (eventTime != 0L) {
            val eventType = intent.getIntExtra("com.torvero.tonote.details.EVENT_TYPE", 2)
            this@NewNoteActivity.eventsAdapter
                .updateEvent(Event(id, fromMillis(eventTime), eventType))
        }

        val colorId = intent.getUuidExtra("com.torvero.tonote.details.COLOR_ID", Color.DEFAULT.id)
        onColorSelected(colorId)
        parentId = intent.getUuidExtraOrNull("com.torvero.tonote.details.FOLDER_ID")

        showNoteFragment(NoteContentViewModel(""), intent.getBooleanExtra("com.torvero.tonote.details.AS_LIST", false))
        val editText = binding.content.titleEdit
        // post queues the keyboard request on the view's message queue, so it runs after init
        // returns, not during setup.
        editText.post { focusEditText(editText) }
    }

    private fun focusEditText(editText: ActionEditText) {
        editText.showKeyboard()
    }

    override fun saveNote(note: Note, service: NoteDao) {
        service.updateNote(note)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The appSettings flag picks between the alternate and standard menu resources.
        val resource = if (appSettings.useAlternateMenu()) MenuRes.alternate else MenuRes.standard
        menuInflater.inflate(resource, menu)
        return true
    }
}
