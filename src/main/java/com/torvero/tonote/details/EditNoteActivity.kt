/*
 * Screen for editing an existing note, built on NoteDetailsActivity. init loads the note by id,
 * asks for a key when the note is encrypted, and then shows the dates and focuses the editor. The
 * first copy shown is saved to init_note.json. Restoring it stashes the current text in
 * last_note.json, and restoring the last copy swaps it back. didShowingInitNote decides whether
 * the restore menu group is visible. For encrypted notes, both files are encrypted on save and
 * decrypted with the known key on load.
 */
package com.torvero.tonote.details

import android.text.Selection
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import com.torvero.tonote.model.notes.NONE
import com.torvero.tonote.model.notes.Note
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.data.NoteDao
import app.encryption.EncryptionKey
import app.logging.Logger
import com.torvero.tonote.R.menu as MenuRes
import com.torvero.tonote.R.string as StringRes
import com.torvero.tonote.R.id as ViewIds
import app.ui.formatRelativeWithTime
import app.ui.getUuidExtraOrRandom
import app.ui.showSnackbar
class EditNoteActivity : NoteDetailsActivity() {

    /**
     * True while the initial version of the note is displayed
     */
    private var didShowingInitNote: Boolean = false

    override fun init() {
        id = intent.getUuidExtraOrRandom("com.torvero.tonote.details.ID")
        pendingChecks = extractSearchPattern(intent)
        val note = noteGateway.getNote(id)
        // A missing note returns early, so no dates, init copy or focus are set up.
        if (note == null) return
        if (note.isEncrypted) {
            iv = note.iv
            binding.options.encryptSwitch.isChecked = true
            // A key passed in the intent is applied first, before the user is asked for one.
            setEncryptionKey(extractKnownKey(intent))
            // Once a key arrives, the note is saved as the initial copy before it is decrypted. If
            // decryption fails, iv is cleared and the switch is turned off, but the dates and
            // editor still open. If the stream completes while no key is known, the screen closes.
            val disposable = requestEncryptionKey().subscribe({ k: EncryptionKey ->
                setEncryptionKey(k)
                saveInitNote(note)
                try {
                    k.decryptNote(note)
                } catch (e: Throwable) {
                    iv = null
                    binding.options.encryptSwitch.isChecked = false
                    Logger.tree.e(e)
                }
                showDates(note)
                focusEditor(note)
            }, Logger.tree::e, { if (getKnownKey() == null) finish() })
            // Kept with the activity's other disposables.
            addDisposable(disposable)
        } else {
            showDates(note)
            saveInitNote(note)
            focusEditor(note)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuToInflate =
            if (editingPreference.showExtendedMenu()) MenuRes.edit_note_extended else MenuRes.edit_note
        menuInflater.inflate(menuToInflate, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.actionDelete -> {
                confirmDelete()
                return true
            }
            ViewIds.actionEncryption -> {
                confirmEncrypt()
                return true
            }
            // Both restore helpers always return true, so the item counts as handled even when
            // only a snackbar is shown.
            ViewIds.actionRestoreInitial -> restoreInitNote()
            ViewIds.actionRestoreLast -> restoreLastNote()
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shows only the creation time when created equals edited, and both times otherwise. The note
     * is bound even when it is null.
     */
    private fun showDates(note: Note?) {
        note?.let {
            binding.content.datesText.text =
                if (it.created == it.edited)
                    getString(StringRes.createdAt, it.created.formatRelativeWithTime(this))
                else getString(
                    StringRes.createdAndEdited,
                    it.created.formatRelativeWithTime(this),
                    it.edited.formatRelativeWithTime(this)
                )
        }
        bindNote(note)
    }

    private fun restoreLastNote(): Boolean {
        val current = buildNote()
        val last = loadLastNote()
        // A missing last copy, or one equal to the current text, means there is nothing to
        // restore. In both branches the flag is cleared, so the restore group hides.
        if (current == null || last == null ||
            current == last
        ) {
            binding.rootView.showSnackbar(StringRes.noLastVersion)
            didShowingInitNote = false
            invalidateOptionsMenu()
        } else {
            didShowingInitNote = false
            showDates(last)
            invalidateOptionsMenu()
        }
        return true
    }

    private fun saveInitNote(note: Note?) {
        note?.let {
            // An encrypted note that is open in plain form is encrypted again before it is
            // written, provided a key is known.
            if (it.isEncrypted && it.tempOpened) {
                getKnownKey()?.encryptNote(it)
            }
            saveNote(it, "init_note.json")
        }
    }

    private fun saveLastNote(note: Note?) {
        if (note != null) {
            if (note.isEncrypted && note.tempOpened) {
                getKnownKey()?.encryptNote(note)
            }
            saveNote(note, "last_note.json")
        } else {
            // Passing null deletes the last copy instead of writing one.
            deleteNoteFile("last_note.json")
        }
    }

    private fun restoreInitNote(): Boolean {
        val current = buildNote()
        val init = loadInitNote()
        if (current == null || init == null ||
            current == init
        ) binding.rootView.showSnackbar(StringRes.noInitialVersion)
        else {
            // The current text becomes the last copy so that restoreLastNote can bring it back.
            saveLastNote(current)
            didShowingInitNote = true
            showDates(init)
            invalidateOptionsMenu()
        }
        return true
    }

    private fun loadInitNote(): Note? {
        val created = loadNote("init_note.json")
        // A copy marked needDecrypt is decrypted only when a key is known; otherwise it is
        // returned still encrypted.
        if (created != null && created.needDecrypt) {
            getKnownKey()?.decryptNote(created)
        }
        return created
    }

    private fun loadLastNote(): Note? {
        val last = loadNote("last_note.json")
        if (last != null && last.needDecrypt) {
            getKnownKey()?.decryptNote(last)
        }
        return last
    }

    private fun loadStoredNote(): Note? = noteGateway.getNote(id)

    private fun confirmEncrypt(): Boolean {
        var toEncrypt: Boolean
        // toEncrypt is true when the note is encrypted on screen or in storage. Proceeding passes
        // !toEncrypt, which turns encryption off for an encrypted note and on for a plain one.
        if (isEncrypted()) {
            toEncrypt = true
        } else {
            val saved = loadStoredNote()
            toEncrypt = saved?.isEncrypted ?: false
        }
        val msg = if (toEncrypt) StringRes.encryptedNoteNotice else StringRes.plainNoteNotice
        MaterialAlertDialogBuilder(this)
            .setMessage(msg)
            .setPositiveButton(StringRes.proceed) { _, _ ->
                detailsPresenter.setEncrypted(!toEncrypt)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .show()
        return true
    }

    private fun confirmDelete(): Boolean {
        // Deleting is refused while the note is encrypted, whether on screen or in the stored
        // copy.
        if (isEncrypted()) {
            binding.rootView.showSnackbar(StringRes.deleteUnavailable)
            return true
        }
        val saved = loadStoredNote()
        if (saved != null && saved.isEncrypted) {
            binding.rootView.showSnackbar(StringRes.deleteUnavailable)
            return true
        }
        MaterialAlertDialogBuilder(this)
            .setMessage(StringRes.deleteConfirmation)
            .setPositiveButton(StringRes.delete) { _, _ ->
                saveNoteLogic.setNoteTrashed(id, false)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .show()
        return true
    }

    private fun focusEditor(note: Note) {
        // Focus moves only for an empty note or when auto-focus is on; the caret is placed at the
        // end of the text.
        if (note.content.isEmpty() || editingPreference.autoFocus) {
            // The text editor lives in the content fragment, whose view exists once the frame is
            // laid out; a checklist has none, and the title gets the focus then.
            binding.content.contentFrame.post {
                with(binding.content.contentFrame.findViewById<EditText>(ViewIds.content) ?: binding.content.titleEdit) {
                    val length = text?.length ?: 0
                    text?.let { text -> Selection.setSelection(text, length) }
                    requestFocus()
                }
            }
        }
    }

    override fun saveNote(note: Note, service: NoteDao) {
        // An encrypted note gets a new IV on each save; the field keeps it, so the next build
        // still matches the stored copy.
        if (note.isEncrypted) {
            note.iv = encryptionProvider.generateIv()
            iv = note.iv
        }
        service.insertNote(note)
    }

    override fun buildNote(): Note? {
        return super.buildNote()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val result = super.onPrepareOptionsMenu(menu)
        // The visibility follows didShowingInitNote, so the group shows only after the initial
        // copy has been restored.
        menu?.setGroupVisible(ViewIds.restoreGroup, didShowingInitNote)
        return result
    }

    override fun currentNote(): Note? {
        // Returns null when the stored note is gone, has a state other than NONE, or equals the
        // built one. For example, an unchanged note whose built copy equals storage yields null.
        val built = super.currentNote() ?: return null
        val stored = loadStoredNote() ?: return null
        if (stored.state != NONE || stored == built) {
            return null
        }
        return built
    }
}
