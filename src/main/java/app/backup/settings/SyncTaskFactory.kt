/*
 * Builds a SyncTask for a backup and runs it. invoke adapts a BackupContentProvider's meta2 and
 * content properties to the BackupSource methods the task expects.
 */
package app.backup.settings

import com.torvero.tonote.services.sync.dto.BackupContent
import com.torvero.tonote.services.sync.dto.BackupContentMeta
import io.reactivex.rxjava3.core.Single

interface SyncTaskFactory {
    /**
     * The conflict resolver is nullable; restore() always passes null here.
     */
    fun createTask(
        contentProvider: ContentProvider,
        cryptoResolver: EncryptionVerifier,
        conflictResolver: ProductDetailsItem?
    ): SyncTask

    /**
     * Merges the backup into the app's data and emits the backup's header once done.
     */
    fun restore(source: BackupSource, verifier: EncryptionVerifier): Single<BackupContentMeta> =
        createTask(source, verifier, null).run()

    /**
     * Lets a factory be called like a function on a backup file's provider; the anonymous source
     * below only forwards its two Singles.
     */
    operator fun invoke(source: BackupContentProvider, verifier: EncryptionVerifier): Single<BackupContentMeta> =
        restore(object : BackupSource {
            override fun getMeta(): Single<BackupContentMeta> = source.meta2

            override fun getContent(): Single<BackupContent> = source.content
        }, verifier)
}
