/*
 * Schedules reminder alarms and the app's background work. A reminder is one RTC_WAKEUP broadcast
 * to UpdateReceiver carrying the event id, and cancel rebuilds the same intent to remove it. The
 * backup and reminder-updater workers are enqueued as unique periodic work by name, and every
 * WorkManager call is returned as a Completable.
 */
package com.torvero.tonote.services.jobs

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import app.rx.extensions.toCompletable
import app.ui.putUuidExtra
import timber.log.Timber
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.services.UpdateReceiver
import jobs.JobScheduler
import io.reactivex.Completable

class ReminderScheduler(private val context: Context) : JobScheduler {

    override fun schedule(event: Event) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, UpdateReceiver::class.java)
            .apply {
                action = "com.torvero.tonote.REMIND"
                putUuidExtra("event_id", event.id)
            }
        // Request code 0 and FLAG_CANCEL_CURRENT mean each call replaces the previous reminder, so
        // at most one reminder alarm is pending.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Without exact-alarm permission on Android 12 and later, an inexact alarm is used; both
        // variants still fire in Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, event.timestamp.timeInMillis, pendingIntent)
        } else {
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, event.timestamp.timeInMillis, pendingIntent)
        }
    }

    override fun cancel() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Intent matching ignores extras, so this action, component and request code find the
        // alarm whatever event it carries.
        val intent = Intent(context, UpdateReceiver::class.java)
            .setAction("com.torvero.tonote.REMIND")
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        alarmManager.cancel(pendingIntent)
    }

    override fun scheduleBackup(): Completable {
        return WorkManager
            .getInstance(context)
            .enqueueUniquePeriodicWork(BACKUP_JOB_TAG, ExistingPeriodicWorkPolicy.UPDATE, BackupJob.periodicRequest())
            .result
            .toCompletable()
    }

    override fun cancelBackupJob(): Completable {
        return WorkManager
            .getInstance(context)
            .cancelUniqueWork(BACKUP_JOB_TAG)
            .result
            .toCompletable()
    }

    override fun scheduleReminderUpdater(): Completable {
        return WorkManager
            .getInstance(context)
            .enqueueUniquePeriodicWork(UPDATER_JOB_TAG, ExistingPeriodicWorkPolicy.KEEP, ReminderUpdaterJob.periodicRequest())
            .result
            .toCompletable()
    }

    override fun cancelAllWork(): Completable {
        try {
            return WorkManager.getInstance(context)
                .cancelAllWork()
                .result
                .toCompletable()
                .doOnError { Timber.e(it) }
                .onErrorComplete()
        } catch (e: Throwable) {
            Timber.e(e)
            return Completable.complete()
        }
    }

    private companion object {

        const val BACKUP_JOB_TAG = "backup_job"

        const val UPDATER_JOB_TAG = "reminder_updater_job"

    }

}
