package app.backup.settings

import com.torvero.tonote.services.sync.dto.BackupContent
import com.torvero.tonote.services.sync.dto.BackupContentMeta
import io.reactivex.rxjava3.core.Single

/**
 * A backup file's header and content (app.backup.BackupFile).
 */
interface BackupContentProvider {
    val meta2: Single<BackupContentMeta>

    val content: Single<BackupContent>
}
