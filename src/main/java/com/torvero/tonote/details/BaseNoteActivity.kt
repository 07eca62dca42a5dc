/*
 * Builds the intents that open the note screens (new, edit, read and widget notes) and gives those
 * screens shared helpers for reading the extras back and for applying the theme. Each factory
 * method picks the target activity and attaches extras under fixed string keys. The protected
 * extract methods read those same keys, so a key must match on both sides. Opening a read screen
 * with attachments passes the note through a private file in filesDir rather than inside the
 * intent, using saveNote, loadNote and deleteNoteFile with the same file name.
 */
package com.torvero.tonote.details

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import base.BaseActivity
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.OneNoteWidgetOption
import app.encryption.EncryptionKey
import app.ui.putUuidExtra
import data.json.NoteJsonStore
import app.settings.ThemeManager
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.util.UUID

abstract class BaseNoteActivity : BaseActivity() {

    companion object NoteActivityLauncher {

        /**
         * Both flags default to false and are always written, so a plain call still carries both
         * extras, each set to false.
         */
        fun createNewNoteIntent(
            context: Context,
            isNotified: Boolean = false,
            inWidget: Boolean = false
        ): Intent {
            return Intent(context, NewNoteActivity::class.java).apply {
                putExtra("com.torvero.tonote.details.IS_NOTIFIED", isNotified)
                putExtra("com.torvero.tonote.details.IN_WIDGET", inWidget)
            }
        }

        fun createColorNoteIntent(context: Context, colorId: UUID): Intent {
            return Intent(context, NewNoteActivity::class.java).apply {
                putUuidExtra("com.torvero.tonote.details.COLOR_ID", colorId)
            }
        }

        fun createEventNoteIntent(context: Context, eventTime: Long, eventType: Int): Intent {
            return Intent(context, NewNoteActivity::class.java).apply {
                putExtra("com.torvero.tonote.details.EVENT_TIME", eventTime)
                putExtra("com.torvero.tonote.details.EVENT_TYPE", eventType)
            }
        }

        fun createFolderNoteIntent(context: Context, folderId: UUID): Intent {
            return Intent(context, NewNoteActivity::class.java).apply {
                putUuidExtra("com.torvero.tonote.details.FOLDER_ID", folderId)
            }
        }

        /**
         * IS_SECURED is set to true even when key is null; KNOWN_KEY is added only for a non-null
         * key, so extractKnownKey on the receiving side returns null in that case.
         */
        fun createSecuredNoteIntent(context: Context, key: EncryptionKey?): Intent {
            return Intent(context, NewNoteActivity::class.java).apply {
                putExtra("com.torvero.tonote.details.IS_SECURED", true)
                key?.let { putExtra("com.torvero.tonote.details.KNOWN_KEY", it.bytes) }
            }
        }

        fun createWidgetNoteIntent(context: Context, widgetInfo: OneNoteWidgetOption): Intent {
            return Intent(context, NewWidgetNoteActivity::class.java).apply {
                putExtra("com.torvero.tonote.details.WIDGET_ID", widgetInfo.widgetId)
                // The widget option travels as its toString text, with the widget id also sent on
                // its own as a separate extra.
                putExtra("com.torvero.tonote.details.WIDGET_INFO", widgetInfo.toString())
            }
        }

        fun createEditNoteIntent(context: Context, noteId: UUID, key: EncryptionKey? = null): Intent {
            return Intent(context, EditNoteActivity::class.java).apply {
                putUuidExtra("com.torvero.tonote.details.ID", noteId)
                key?.let { putExtra("com.torvero.tonote.details.KNOWN_KEY", it.bytes) }
            }
        }

        /**
         * With readOnly true this targets ReadNoteActivity; otherwise it targets EditNoteActivity
         * with no key attached.
         */
        fun createNoteIntent(context: Context, noteId: UUID, readOnly: Boolean): Intent {
            return if (readOnly) createReadNoteIntent(context, noteId)
            else createEditNoteIntent(context, noteId)
        }

        fun createNoteIntentWithKeyAndSearch(
            context: Context,
            noteId: UUID,
            readOnly: Boolean,
            key: EncryptionKey?,
            searchPattern: String? = null
        ): Intent {
            val intent = createNoteIntent(context, noteId, readOnly)
            // createNoteIntent never attaches a key itself, so this is the only place the key is
            // added on either path, and no extra is written twice.
            key?.let { intent.putExtra("com.torvero.tonote.details.KNOWN_KEY", it.bytes) }
            searchPattern?.let { intent.putExtra("com.torvero.tonote.details.SEARCH_PATTERN", it) }
            return intent
        }

        fun createReadNoteIntent(context: Context, noteId: UUID): Intent {
            return Intent(context, ReadNoteActivity::class.java).apply {
                putUuidExtra("com.torvero.tonote.details.ID", noteId)
            }
        }

        fun createReadNoteWithAttachmentsIntent(
            context: Context,
            note: Note,
            attachments: ArrayList<out Parcelable>,
            key: EncryptionKey?
        ): Intent {
            return Intent(context, ReadNoteActivity::class.java).apply {
                // Saves the note on the caller's thread to read_note.json in filesDir, replacing
                // any earlier file of that name. The same name is then used as a boolean extra key
                // that tells the receiver to load the note from that file.
                context.saveNote(note, "read_note.json")
                putExtra("read_note.json", true)
                putParcelableArrayListExtra("com.torvero.tonote.details.ATTACHMENTS", attachments)
                key?.let { putExtra("com.torvero.tonote.details.KNOWN_KEY", it.bytes) }
            }
        }

        fun Context.loadNote(name: String): Note? {
            val file = File(filesDir, name)
            // A missing file returns null without logging, and any Throwable while reading is
            // logged and also gives null, so callers see both cases as the same null.
            if (!file.exists()) return null
            val store = NoteJsonStore()
            return try {
                FileInputStream(file).use { store.read(it) }
            } catch (e: Throwable) {
                Timber.e(e)
                null
            }
        }

        fun Context.deleteNoteFile(name: String) {
            val file = File(filesDir, name)
            if (file.exists()) {
                // The boolean result of delete is ignored, so a failed delete is silent.
                file.delete()
            }
        }

        fun Context.saveNote(note: Note, name: String) {
            val store = NoteJsonStore()
            openFileOutput(name, Context.MODE_PRIVATE).use { store.write(note, it) }
        }
    }

    override fun applyTheme(theme: ThemeManager.AppTheme) {
        // navBarColor is passed to setTheme as the style resource, and the bar appearance is
        // applied after it.
        setTheme(theme.navBarColor)
        theme.applyBarAppearance(this)
    }

    protected fun extractKnownKey(intent: Intent): EncryptionKey? {
        // If the extra is present but is not a byte array, getByteArrayExtra returns null, and so
        // does this method.
        return if (intent.hasExtra("com.torvero.tonote.details.KNOWN_KEY")) {
            val keyBytes = intent.getByteArrayExtra("com.torvero.tonote.details.KNOWN_KEY")
            keyBytes?.let { EncryptionKey(it) }
        } else null
    }

    protected fun extractSearchPattern(intent: Intent): String? {
        return if (intent.hasExtra("com.torvero.tonote.details.SEARCH_PATTERN")) {
            intent.getStringExtra("com.torvero.tonote.details.SEARCH_PATTERN")
        } else null
    }
}
