/*
 * Serves the local side of backup and sync as Rx sources. The header and the full content are
 * built when subscribed, on the IO scheduler; attachments come from the attachment database's
 * stream. Both the header and the content take their header through loadMeta, so a content
 * snapshot carries the header read at the same time.
 */
package app.backup

import app.data.AttachmentDatabase
import app.data.ColorDao
import app.data.ReminderDao
import app.settings.CryptoPreference
import app.settings.SyncPreference
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.services.sync.dto.BackupContent
import com.torvero.tonote.services.sync.dto.BackupContentMeta
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Reads the app's data for a backup: notes as stored (encrypted ones stay encrypted), colours,
 * the password checker and salt, and the header of the latest local change.
 */
class LocalBackupContent(
    private val syncPreference: SyncPreference,
    private val cryptoPreference: CryptoPreference,
    private val colorsRepository: ColorDao,
    private val notesRepository: ReminderDao,
    private val attachmentService: AttachmentDatabase,
) : LocalContentProvider {

    /**
     * The header is built from the two dirty-update values kept in the sync preferences.
     */
    private fun loadMeta() = BackupContentMeta(syncPreference.lastUpdateTimeDirty, syncPreference.lastUpdateIdDirty)

    override fun getBackupMeta(): Single<BackupContentMeta> =
        Single.fromCallable { loadMeta() }
            .subscribeOn(Schedulers.io())

    /**
     * Each subscription reads the repositories again; nothing is cached between calls.
     */
    override fun getContent(): Single<BackupContent> =
        Single.fromCallable {
            // filterIsInstance keeps only the reminders that are Notes and the colour entries that
            // are Colors.
            BackupContent(
                meta = loadMeta(),
                notes = notesRepository.getAllReminders().filterIsInstance<Note>(),
                colors = colorsRepository.getAllColors().filterIsInstance<Color>(),
                cryptoChecker = cryptoPreference.getCryptoChecker(),
                cryptoSalt = cryptoPreference.loadSalt(),
            )
        }
            .subscribeOn(Schedulers.io())

    /**
     * Only attachments whose file is stored locally can be copied.
     */
    override fun observeAttachments(): Observable<AttachmentWithPath> =
        attachmentService.observeAll()
            .filter { attachment: AttachmentWithPath -> attachment.path != null }
}
