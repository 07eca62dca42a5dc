package app.dialog

import app.data.NoteDao
import app.encryption.EncryptionKey
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.torvero.tonote.model.notes.Note
import dialogs.PermissionHost
import io.reactivex.rxjava3.core.Maybe

/**
 * The note editing screen as its presenters see it.
 */
interface NoteDetailsView : PermissionHost {
    fun finish()

    /** Emits the key of the note, asking the user for the password when none is known yet. */
    fun requestEncryptionKey(): Maybe<EncryptionKey>

    fun setEncryptionKey(key: EncryptionKey?)

    /** Writes the note through the given store: new notes and edited notes differ here. */
    fun saveNote(note: Note, service: NoteDao)

    fun attachments(): ArrayList<AttachmentWithPath>

    /** The note as the screen shows it now, or null when it is empty. */
    fun currentNote(): Note?

    fun isEncrypted(): Boolean

    fun setEncrypted(isEncrypted: Boolean)

    fun isWidgetChecked(): Boolean

    fun setWidgetChecked(shown: Boolean)

    fun isNotifyChecked(): Boolean

    fun setNotifyChecked(notify: Boolean)

    /** True when the note is shown in a widget or notifications or has events. */
    fun hasChanges(): Boolean

    fun showSnackbar(message: Int)
}
