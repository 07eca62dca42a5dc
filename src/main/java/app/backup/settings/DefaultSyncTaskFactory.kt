/*
 * Builds each SyncTask from the remote content provider and encryption verifier the caller passes
 * in, plus the local provider, crypto preference and repositories this factory holds. When the
 * caller gives no conflict resolver, a default one is made from the sync preference's
 * conflict-resolution mode.
 */
package app.backup.settings

import app.content.LocalContentProvider
import app.data.ColorDao
import app.data.ReminderDao
import app.settings.CryptoPreference
import app.settings.SyncPreference
import com.torvero.tonote.model.notes.EntityBase

class DefaultSyncTaskFactory(
    private val localContentProvider: LocalContentProvider,
    private val syncPreference: SyncPreference,
    private val cryptoPreference: CryptoPreference,
    private val colorsRepository: ColorDao,
    private val notesRepository: ReminderDao
) : SyncTaskFactory {

    /**
     * Each call makes a new resolver, so every task that falls back to the default gets its own
     * instance.
     */
    private fun createConflictResolver() = object : ProductDetailsItem {
        // Read once when the resolver is built, so a later preference change does not affect tasks
        // already created.
        private val mode: Int = syncPreference.conflictResolution

        val conflictMode: Int
            get() = mode

        // Mode 2 always takes the remote copy, mode 0 takes it only when it was edited later
        override fun preferRemote(local: EntityBase, remote: EntityBase): Boolean =
            conflictMode == 2
                    || (conflictMode == 0
                    && remote.edited.after(local.edited))
    }

    /**
     * A non-null conflictResolver is used as given; only null falls back to the preference-based
     * default.
     */
    override fun createTask(
        contentProvider: ContentProvider,
        cryptoResolver: EncryptionVerifier,
        conflictResolver: ProductDetailsItem?
    ): SyncTask = SyncTask(
        contentProvider = contentProvider,
        cryptoResolver = cryptoResolver,
        conflictResolver = conflictResolver ?: createConflictResolver(),
        localContentProvider = localContentProvider,
        cryptoPreference = cryptoPreference,
        colorsRepository = colorsRepository,
        notesRepository = notesRepository
    )
}
