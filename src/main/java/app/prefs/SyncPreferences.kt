/*
 * Records sync and backup state in the default shared preferences. markChanged stamps a local
 * change with the current time and a new random id. updateSyncState records the last storage sync:
 * its time, id and SD path. setBackupMeta records the last drive sync time and id. Each of these
 * writes its keys in one edit. reset removes only the recorded sync times and ids. The backup
 * flags, location, conflict mode and last-backup time are set one at a time.
 */
package app.prefs

import android.content.Context
import app.settings.SyncPreference
import androidx.core.content.edit
import app.ui.fromMillis
import app.ui.getUuid
import app.ui.now
import app.ui.putBoolean2
import app.ui.putInt2
import app.ui.putLong2
import app.ui.putUuid
import java.util.Calendar
import java.util.UUID

class SyncPreferences(context: Context) : BasePreferences(context), SyncPreference {
    override var conflictResolution: Int
        get() = p.getInt(SYNC_CONFLICT_ACTION, 0)
        set(value) = p.putInt2(SYNC_CONFLICT_ACTION, value)

    override fun setBackupMeta(timestamp: Calendar, syncId: UUID) {
        // The time and id are written together, so they always come from the same call.
        p.edit {
            putLong(GDRIVE_LAST_UPDATE, timestamp.timeInMillis)
            putUuid(GDRIVE_LAST_SYNC_ID, syncId)
        }
    }

    override fun updateSyncState(timestamp: Calendar, syncId: UUID, sdPath: String) {
        p.edit {
            putString(STORAGE_SD_SYNC_PATH, sdPath)
            putLong(STORAGE_LAST_SYNC_TIME, timestamp.timeInMillis)
            putUuid(STORAGE_LAST_SYNC_ID, syncId)
        }
    }

    override fun markChanged() {
        p.edit {
            // Each call stores a new random UUID, so two changes in the same millisecond still get
            // different ids.
            putLong(STORAGE_LAST_UPDATE, now().timeInMillis)
            putUuid(STORAGE_LAST_UPDATE_ID, UUID.randomUUID())
        }
    }

    /**
     * Before the first markChanged this reads as fromMillis(0).
     */
    override val lastUpdateTimeDirty: Calendar
        get() = fromMillis(p.getLong(STORAGE_LAST_UPDATE, 0L))

    override val lastUpdateIdDirty: UUID
        get() = p.getUuid(STORAGE_LAST_UPDATE_ID)

    /**
     * This is "" until updateSyncState has stored a path.
     */
    override val backupSdLocation: String
        get() = p.getString(STORAGE_SD_SYNC_PATH, "")!!

    override var backupGdrive: Boolean
        get() = p.getBoolean(GDRIVE_AUTO_BACKUP, false)
        set(value) = p.putBoolean2(GDRIVE_AUTO_BACKUP, value)

    override var lastBackup: Calendar
        get() = fromMillis(p.getLong(GDRIVE_LAST_BACKUP, 0L))
        set(value) = p.putLong2(GDRIVE_LAST_BACKUP, value.timeInMillis)

    /**
     * Defaults to 0 when never set.
     */
    override fun getBackupLocation(): Int = p.getInt(BACKUP_LOCATION, 0)

    override fun setBackupLocation(location: Int) = p.putInt2(BACKUP_LOCATION, location)

    /**
     * Drops the sync times and ids, so the next sync compares against nothing. The backup settings
     * (auto backup, location, conflict mode, last path) stay.
     */
    override fun reset() {
        p.edit {
            // The markChanged time and id are also kept, along with the last-backup time.
            remove(GDRIVE_LAST_UPDATE)
            remove(GDRIVE_LAST_SYNC_ID)
            remove(STORAGE_LAST_SYNC_TIME)
            remove(STORAGE_LAST_SYNC_ID)
        }
    }

    companion object {
        private const val STORAGE_LAST_UPDATE = "storage_last_update"
        private const val STORAGE_LAST_UPDATE_ID = "storage_last_update_id"
        private const val STORAGE_LAST_SYNC_TIME = "storage_last_sync_time"
        private const val STORAGE_LAST_SYNC_ID = "storage_last_sync_id"
        private const val STORAGE_SD_SYNC_PATH = "storage_sd_sync_path"
        private const val SYNC_CONFLICT_ACTION = "sync_conflict_action"
        private const val GDRIVE_LAST_UPDATE = "gdrive_last_sync_time"
        private const val GDRIVE_LAST_SYNC_ID = "gdrive_last_sync_id"
        private const val GDRIVE_AUTO_BACKUP = "gdrive_auto_backup"
        private const val GDRIVE_LAST_BACKUP = "gdrive_backup_datetime"
        private const val BACKUP_LOCATION = "backup_location"
    }
}
