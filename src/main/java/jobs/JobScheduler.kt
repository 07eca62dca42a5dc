package jobs

import com.torvero.tonote.model.notes.Event
import io.reactivex.Completable

/**
 * Schedules the reminder alarm and the background WorkManager jobs.
 * Implemented by com.torvero.tonote.services.jobs.ReminderScheduler.
 */
interface JobScheduler {
    fun schedule(event: Event)
    fun cancel()
    fun scheduleBackup(): Completable
    fun cancelBackupJob(): Completable
    fun scheduleReminderUpdater(): Completable
    fun cancelAllWork(): Completable
}
