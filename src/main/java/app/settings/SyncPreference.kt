package app.settings

import java.util.Calendar
import java.util.UUID

/**
 * Backup and sync state. Implemented by app.prefs.SyncPreferences; the functions with bodies are
 * the other names callers use.
 */
interface SyncPreference {
    var conflictResolution: Int
    /** The Drive backup last synced: time and id of the content. */
    fun setBackupMeta(timestamp: Calendar, syncId: UUID)
    /** The file backup last written or read: time, id and path. */
    fun updateSyncState(timestamp: Calendar, syncId: UUID, sdPath: String)
    /** Notes changed since the last sync. */
    fun markChanged()
    val lastUpdateTimeDirty: Calendar
    val lastUpdateIdDirty: UUID
    val backupSdLocation: String
    /** Daily Drive backup on. */
    var backupGdrive: Boolean
    var lastBackup: Calendar
    /** Index into R.array.backup_locations. */
    fun getBackupLocation(): Int
    fun setBackupLocation(location: Int)
    /** Forgets the sync state (after all notes are deleted). */
    fun reset()

    fun getLastFilePath(): String = backupSdLocation
    fun getLastBackupTime(): Calendar = lastBackup
    fun isAutoSyncEnabled(): Boolean = backupGdrive
    fun setAutoSyncEnabled(enabled: Boolean) { backupGdrive = enabled }
    fun isSyncEnabled(): Boolean = backupGdrive
    fun isBackupEnabled(): Boolean = backupGdrive
}
