package app.backup.settings

import com.torvero.tonote.services.sync.dto.BackupContent
import com.torvero.tonote.services.sync.dto.BackupContentMeta
import io.reactivex.rxjava3.core.Single

/**
 * A backup to restore from: a Drive file, a Drive revision, or (through [SyncTaskFactory.invoke])
 * a backup file.
 */
interface BackupSource {
    fun getMeta(): Single<BackupContentMeta>

    fun getContent(): Single<BackupContent>
}

/** The sync task's name for a backup to restore from. */
typealias ContentProvider = BackupSource
