/*
 * Shows one note read-only. The note comes from a file when the launching intent sets the
 * "read_note.json" flag, otherwise from the note database by the ID extra, and an encrypted note
 * is only shown after NoteEncryption supplies a cipher through a password dialog. loadNote finds
 * the source, decrypts if needed and passes the note to bindNote, which fills the title, dates,
 * status icons, colour card, events, attachments and a list or plain-text fragment. Whether noteId
 * is null separates the two modes: file notes report checkbox changes back to the caller as an
 * activity result, while database notes mark them dirty and write them in onPause. Only database
 * notes reload on outside note changes and open the editor on a double tap or from the edit menu
 * item.
 */
package com.torvero.tonote.details

import app.attachments.AttachmentsAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvero.tonote.R
import com.torvero.tonote.model.notes.Attachment
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.services.Notifier
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.checklist.CheckableListFragment
import app.checklist.NoteContentViewModel
import app.checklist.PlainTextFragment
import com.jakewharton.rxbinding3.view.clicks
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import app.binding.CoordinatorFabBinding
import app.ui.decor.ListSpacingItemDecoration
import app.di.AndroidInjectorHolder
import app.encryption.NoteCipher
import app.encryption.NoteEncryption
import app.encryption.PasswordDialog
import app.notes.ui2.EventsAdapter
import app.ui.formatRelativeWithTime
import app.ui.getDimenPixelOffset
import app.ui.getUuidExtraOrRandom
import app.ui.showSnackbar
import injection.HasSupportInjector
import app.details.AttachmentOpener
import app.share.ShareService
import app.data.AttachmentDatabase
import app.data.NoteDao
import app.util.ThemeColors
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ReadNoteActivity : BaseNoteActivity(), HasSupportInjector, AndroidInjectorHolder {

    @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var noteEncryption: NoteEncryption
    @Inject lateinit var updateService: Notifier
    @Inject lateinit var notesGateway: NoteDao
    @Inject lateinit var attachmentsService: AttachmentDatabase
    @Inject lateinit var shareService: ShareService
    @Inject lateinit var attachmentsPresenter: AttachmentOpener

    /**
     * Set only in loadNote when the note comes from the database; null means a file note, which
     * turns off reloading, dates, menu actions and direct saving of checks.
     */
    private var noteId: UUID? = null
    private var note: Note? = null
    /**
     * Cipher that decrypted the note; onPause reuses it to encrypt changed checks before saving
     * them.
     */
    private var noteCipher: NoteCipher? = null
    /**
     * Set by updateChecks for database notes and cleared after onPause writes the checks, so an
     * unchanged note causes no write.
     */
    private var checksChanged = false

    private lateinit var binding: CoordinatorFabBinding

    private val eventsAdapter = EventsAdapter()
    private val attachmentsAdapter = AttachmentsAdapter(true)

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

    /**
     * Takes the new serialized check state. A file note has nowhere to be saved, so the state goes
     * back to the caller as result 347 under the CHECKS extra. A database note only sets the dirty
     * flag, and onPause persists it. The in-memory note is updated in both cases, so later reads
     * and saves see the new state.
     */
    fun updateChecks(checks: String) {
        if (noteId == null) {
            val result = Intent().apply {
                putExtra("com.torvero.tonote.details.CHECKS", checks)
            }
            setResult(347, result)
        } else {
            checksChanged = true
        }
        note?.checkings = checks
    }

    /**
     * Combines the bound note's content and checks with the search pattern taken from the intent.
     * Returns null while no note is bound, including while a password dialog is still open.
     */
    fun createShareModel(): NoteContentViewModel? {
        return note?.let { noteModel ->
            val model = NoteContentViewModel(noteModel.content, noteModel.checkings,
                extractSearchPattern(intent))
            model
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CoordinatorFabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.contentBar.eventsList.apply {
            adapter = eventsAdapter
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                ListSpacingItemDecoration(
                    this@ReadNoteActivity.getDimenPixelOffset(R.dimen.list_spacing)
                )
            )
            layoutManager = FlexboxLayoutManager(this@ReadNoteActivity)
        }
        binding.contentBar.attachmentsList.apply {
            adapter = attachmentsAdapter
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                ListSpacingItemDecoration(
                    this@ReadNoteActivity.getDimenPixelOffset(R.dimen.list_spacing)
                )
            )
            layoutManager = LinearLayoutManager(this@ReadNoteActivity,
                LinearLayoutManager.HORIZONTAL, false)
        }
        // The clicked attachment is passed together with the adapter's whole current item list. An
        // error is only logged, and it also ends this click subscription.
        addDisposable(attachmentsAdapter.clicks().subscribe({
            attachmentsPresenter.openAttachment(it, attachmentsAdapter.getItems())
        }, Timber.Forest::e))

        // Must run before the block below, because it is what sets noteId for database notes.
        loadNote(savedInstanceState)

        noteId?.let { id ->
            // reload the note when notes are updated
            addDisposable(this.updateService.notesChanges()
                .filter { it != 347 }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadNote()
                }, Timber.Forest::e))
            // a double tap on the note content opens the editor
            addDisposable(binding.contentBar.contentScroll.clicks()
                .buffer(500, TimeUnit.MILLISECONDS)
                .filter { it.size >= 2 }
                .subscribe({
                    startActivityForResult(createEditNoteIntent(this@ReadNoteActivity, id,
                        extractKnownKey(intent)),
                        222)
                }, Timber.Forest::e))
        }
    }

    /**
     * Called from onCreate with the saved state and again on each note change without it. File
     * mode is tried first. If it yields no note, the database is read by the ID extra, and if
     * there is still no note the activity finishes.
     */
    private fun loadNote(savedInstanceState: Bundle? = null) {
        val intent = this.intent
        var loadedNote: Note? = null

        if (intent.getBooleanExtra("read_note.json", false)) {
            loadedNote = loadNote("read_note.json")
            // The file supplies the note itself. Attachments arrive separately as a parcelable
            // list extra and replace the note's array when present.
            loadedNote?.let { fileNote ->
                intent.getParcelableArrayListExtra<Attachment>("com.torvero.tonote.details.ATTACHMENTS")
                    ?.also {
                        fileNote.attachments = it.toTypedArray()
                    }

                // Only file notes save checks in onSaveInstanceState. Restoring them here and
                // setting result 347 again keeps the caller's result after the activity is
                // recreated.
                savedInstanceState?.getString("checks")?.also {
                    fileNote.checkings = it
                    val resultIntent = Intent().apply {
                        putExtra("com.torvero.tonote.details.CHECKS", it)
                    }
                    this.setResult(347, resultIntent)
                }
            }
        }
        if (loadedNote == null) {
            noteId = intent.getUuidExtraOrRandom("com.torvero.tonote.details.ID")
            loadedNote = noteId?.let { notesGateway.getNote(it) }
        }
        val noteModel = loadedNote
        if (noteModel == null) {
            finish()
            return
        }

        // A key passed in the intent becomes the starting cipher for obtainCipher. Binding happens
        // only in the success callback, so if obtaining a cipher fails, the error is logged and
        // the note is never shown.
        if (noteModel.isEncrypted) {
            extractKnownKey(intent)?.let { noteCipher = it }
            addDisposable(noteEncryption.obtainCipher(PasswordDialog(this), noteCipher)
                .subscribe({ passwordCipher ->
                    noteCipher = passwordCipher
                    try {
                        passwordCipher.decryptNote(noteModel)
                    } catch (error: Throwable) {
                        // log the error and still show the note
                        Timber.e(error)
                    }
                    bindNote(noteModel)
                }, Timber.Forest::e))
        } else {
            bindNote(noteModel)
        }
    }

    /**
     * Can run more than once and after onCreate, from the password callback or a change
     * notification, so everything shown for the note is set again here.
     */
    private fun bindNote(noteModel: Note) {
        note = noteModel
        if (noteModel.title.isNotEmpty()) {
            title = noteModel.title
        }

        if (noteId != null) {
            noteModel.apply {
                // When created equals edited, only the creation time is shown; otherwise both
                // times are shown.
                val text = if (created == edited) {
                    getString(
                        R.string.created, created.formatRelativeWithTime(this@ReadNoteActivity))
                } else {
                    getString(R.string.created_edited, created.formatRelativeWithTime(
                        this@ReadNoteActivity), edited.formatRelativeWithTime(
                        this@ReadNoteActivity))
                }
                binding.contentBar.createdEditedDate.text = text
            }
        }

        // commitAllowingStateLoss is used because this can run asynchronously after the state has
        // been saved, where commit would throw an IllegalStateException.
        val noteFragment = if (noteModel.isList) CheckableListFragment() else PlainTextFragment()
        supportFragmentManager.beginTransaction().replace(R.id.noteContent, noteFragment)
            .commitAllowingStateLoss()

        // INVISIBLE rather than GONE keeps each icon's space, so the panel layout does not shift
        // between notes.
        binding.panel.lockIcon.visibility = if (noteModel.isEncrypted) View.VISIBLE else View.INVISIBLE
        binding.panel.notification.visibility = if (noteModel.notify) View.VISIBLE else View.INVISIBLE
        binding.panel.pin.visibility = if (noteModel.pinned) View.VISIBLE else View.INVISIBLE
        binding.panel.timer.visibility = if (noteModel.showInWidget) View.VISIBLE else View.INVISIBLE

        applyColorTheme(noteModel.color)

        eventsAdapter.submitEvents(noteModel.events.toList())
        // blockingGet blocks this thread until every attachment lookup finishes. concatMapSingle
        // emits results in order, so the list order matches noteModel.attachments. The
        // list is sized to the attachment count up front.
        attachmentsAdapter.setItems(
            io.reactivex.rxjava3.core.Observable.fromArray(*noteModel.attachments)
                .concatMapSingle { attachmentsService.observeOne(it) }
                .collectInto(ArrayList<AttachmentWithPath>(noteModel.attachments.size)) { list, attachment ->
                    list.add(attachment)
                }
                .blockingGet()
        )
    }

    /**
     * Derives a readable text colour from the colour value and uses it for the title and the
     * colour mark tint. The card background takes the colour value itself.
     */
    private fun applyColorTheme(color : Color) {
        val textColor = ThemeColors.getTextColorFor(this, color.value)
        binding.panel.textTitle.text = color.theme
        binding.panel.textTitle.setTextColor(textColor)
        binding.panel.colorMark.setColorFilter(textColor)
        binding.panel.card.setCardBackgroundColor(color.value)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result 295 only redraws the attachment list with its current items.
        if (resultCode == 295) {
            attachmentsAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.read_menu_note, menu)
        return true
    }

    /**
     * Called before the menu is shown. File notes and a note not yet loaded hide all four groups.
     * Otherwise state 2 shows remove, state 1 shows restore, and state 0 shows share, with edit
     * shown only for an unencrypted note in state 0. For example, an encrypted note in state 0
     * shows share but not edit.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val noteModel = this.note
        if (noteModel == null || noteId == null) {
            menu.setGroupVisible(R.id.remove_menu_group, false)
            menu.setGroupVisible(R.id.restore_menu_group, false)
            menu.setGroupVisible(R.id.share_menu_group, false)
            menu.setGroupVisible(R.id.edit_menu_group, false)
        } else {
            menu.setGroupVisible(R.id.remove_menu_group, noteModel.state.toInt() == 2)
            menu.setGroupVisible(R.id.restore_menu_group, noteModel.state.toInt() == 1)
            menu.setGroupVisible(R.id.share_menu_group, noteModel.state.toInt() == 0)
            menu.setGroupVisible(R.id.edit_menu_group, noteModel.state.toInt() == 0
                    && !noteModel.isEncrypted)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true

        val noteModel = this.note

        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item.itemId == R.id.edit_note) {
            val noteId = this.noteId
            noteId?.let {
                startActivity(createEditNoteIntent(this@ReadNoteActivity,
                    it, extractKnownKey(intent)))
            }
        } else if (item.itemId == R.id.delete_note || item.itemId == R.id.delete_forever) {
            val noteId = this.noteId
            noteId?.let {
                // Encrypted notes get the permanent-delete notice and all others the trash notice.
                // The button handler checks the current note again, deleting encrypted notes by ID
                // and moving the rest to trash.
                val messageId =
                    if (noteModel != null && noteModel.isEncrypted) R.string.delete_forever_notice
                    else R.string.move_to_trash_notice
                MaterialAlertDialogBuilder(this@ReadNoteActivity)
                    .setMessage(messageId)
                    .setPositiveButton(R.string.delete) { _, _ ->
                        if (note?.isEncrypted == true) notesGateway.deleteNoteById(
                            noteId) else notesGateway.moveToTrash(noteId)
                        // Each confirmed action notifies note listeners and then closes this
                        // screen.
                        updateService.notifyNotes()
                        finish()
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .create().show()
            }
        } else if (item.itemId == R.id.restore) {
            val noteId = this.noteId
            noteId?.let {
                MaterialAlertDialogBuilder(this@ReadNoteActivity)
                    .setMessage(R.string.restore_notice)
                    .setPositiveButton(R.string.action_restore) { _, _ ->
                        notesGateway.restoreNote(noteId)
                        updateService.notifyNotes()
                        finish()
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .create().show()
            }
        } else if (item.itemId == R.id.unpin) {
            val noteId = this.noteId
            noteId?.let {
                MaterialAlertDialogBuilder(this@ReadNoteActivity)
                    .setMessage(R.string.unpin_notice)
                    .setPositiveButton(R.string.action_restore) { _, _ ->
                        notesGateway.restoreNote(noteId)
                        updateService.notifyNotes()
                        finish()
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .create().show()
            }
        } else if (item.itemId == R.id.archive_note) {
            val noteId = this.noteId
            noteId?.let {
                MaterialAlertDialogBuilder(this@ReadNoteActivity)
                    .setMessage(R.string.archive_notice)
                    .setPositiveButton(R.string.archive) { _, _ ->
                        notesGateway.archiveNote(noteId)
                        updateService.notifyNotes()
                        finish()
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .create().show()
            }
        } else if (item.itemId == R.id.share) {
            // Without a loaded note, a snackbar shown for 3000 ms appears instead.
            noteModel?.let {
                shareService.shareNote(it, this@ReadNoteActivity)
            } ?: binding.root.showSnackbar(R.string.note_you_share_not_exist, 3000)
        } else {
            handled = super.onOptionsItemSelected(item)
        }

        return handled
    }

    /**
     * Writes checks at most once per dirty period. For an encrypted note, the checks are encrypted
     * with the stored cipher and the note's IV. If no note is loaded or encryption returns null,
     * an empty string is written. noteId is non-null here because only database notes set
     * checksChanged.
     */
    override fun onPause() {
        super.onPause()
        if (checksChanged) {
            val checks = note?.let {
                val encrypted =
                    if (it.isEncrypted) {
                        noteCipher?.encrypt(it.iv!!, it.checkings)
                    } else {
                        it.checkings
                    }
                encrypted ?: ""
            } ?: ""
            notesGateway.changeChecks(noteId!!, checks)
            updateService.notifyNotes(count = 347)
            checksChanged = false
        }
    }

    /**
     * Only file-based list notes save their checks here, because database notes write theirs in
     * onPause; loadNote reads the "checks" key back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val note = this.note
        if (note != null && noteId == null && note.isList) run {
            outState.putString("checks", note.checkings)
        }
    }

}
