package app.backup.settings

import app.content.LocalContentProvider
import app.data.ColorDao
import app.data.ReminderDao
import app.settings.CryptoPreference
import com.torvero.tonote.services.sync.dto.BackupContent
import com.torvero.tonote.services.sync.dto.BackupContentMeta
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Merges one backup into the app's data. Items missing locally are added; items present on both
 * sides are replaced by the backup's copy when the conflict resolver prefers it. Nothing local is
 * deleted. Encrypted notes of a backup made under another password are taken only after the user
 * has switched to that password.
 */
class SyncTask(
    private val contentProvider: ContentProvider,
    private val cryptoResolver: EncryptionVerifier,
    private val conflictResolver: ProductDetailsItem,
    private val localContentProvider: LocalContentProvider,
    private val cryptoPreference: CryptoPreference,
    private val colorsRepository: ColorDao,
    private val notesRepository: ReminderDao
) {

    /**
     * Emits the backup's header after the merge.
     */
    fun run(): Single<BackupContentMeta> =
        contentProvider.getContent()
            .subscribeOn(Schedulers.io())
            .flatMap { remote ->
                resolveCrypto(remote)
                    // the prompt answers on the main thread; the merge writes the database
                    .observeOn(Schedulers.io())
                    .map { takeEncrypted ->
                        merge(remote, takeEncrypted)
                        remote.meta
                    }
            }

    /**
     * True when the backup's encrypted notes can be read with the local password.
     */
    private fun resolveCrypto(remote: BackupContent): Single<Boolean> {
        val remoteChecker = remote.cryptoChecker
        val remoteSalt = remote.cryptoSalt
        if (remoteChecker == null || remoteSalt == null) {
            return Single.just(true)
        }
        val sameKey = remoteChecker.contentEquals(cryptoPreference.getCryptoChecker())
                && remoteSalt.contentEquals(cryptoPreference.loadSalt())
        if (sameKey) {
            return Single.just(true)
        }
        return cryptoResolver.verifyRemote(remoteChecker, remoteSalt)
            .map { result -> result == 2 }
    }

    private fun merge(remote: BackupContent, takeEncrypted: Boolean) {
        val local = localContentProvider.content.blockingGet()

        // colours first, so every merged note finds its colour
        val localColors = local.colors.associateBy { it.id }
        for (color in remote.colors) {
            val existing = localColors[color.id]
            if (existing == null) {
                colorsRepository.saveColor(color)
            } else if (conflictResolver.preferRemote(existing, color)) {
                colorsRepository.updateColor(color)
            }
        }

        val localNotes = local.notes.associateBy { it.id }
        for (note in remote.notes) {
            if (note.isEncrypted && !takeEncrypted) continue
            val existing = localNotes[note.id]
            if (existing == null) {
                notesRepository.saveReminder(note)
            } else if (conflictResolver.preferRemote(existing, note)) {
                // updates the note with its events and attachments
                notesRepository.updateReminder(note)
            }
        }
    }
}
