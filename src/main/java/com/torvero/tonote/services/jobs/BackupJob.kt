/*
 * Runs the Drive backup as a WorkManager worker: doWork skips when backups are off and retries
 * when offline. Otherwise it silently gets a Drive client, wraps it in a DriveBackupStore and
 * blocks until the backup exporter finishes. Status is posted as a tappable notification, and the
 * companion builds the periodic request.
 */
package com.torvero.tonote.services.jobs

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.torvero.tonote.MyApp
import com.torvero.tonote.main.MainActivity
import app.drive.DriveBackupStore
import app.drive.GoogleDriveAuth
import io.reactivex.schedulers.Schedulers
import app.notes.notifications.NotificationChannels
import com.torvero.tonote.R
import timber.log.Timber
import java.util.concurrent.TimeUnit

class BackupJob(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Resolved on first use and shared by both notification helpers.
     */
    private val notificationManager: NotificationManager by lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun doWork(): Result {
        if (!MyApp.getInstance(applicationContext).appComponent.settings().isBackupEnabled()) {
            // Success, so a disabled backup ends quietly until the next period without triggering
            // backoff.
            return Result.success()
        }

        if (!isNetworkConnected()) {
            // Retry follows the linear 15-minute backoff set in periodicRequest, so attempts come
            // again after 15, 30, 45 minutes and so on.
            return Result.retry()
        }

        val ctx = applicationContext
        val backupExporter = MyApp.getInstance(ctx).appComponent.getBackupExporter()
        // blockingGet holds the worker thread until the io-scheduled chain ends, returning its
        // error, or null on success.
        val err = GoogleDriveAuth
            .getDriveSilently(ctx)
            .doOnSubscribe { showNotification(ctx, R.string.backup_in_progress) }
            .map { DriveBackupStore(it) }
            .flatMapCompletable { backupExporter.exportWith(it) }
            .subscribeOn(Schedulers.io())
            .blockingGet()
        if (err != null) {
            Timber.e(err)
            showNotification(ctx, R.string.export_to_drive_err)
        }

        // Export errors still report success, so a failed upload is not retried and the next
        // attempt is the next daily run.
        return Result.success()
    }

    /**
     * Android 11 and later declare the data sync type. Id 734 differs from showNotification's 735,
     * so neither replaces the other.
     */
    override fun getForegroundInfo(): ForegroundInfo {
        val v: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        } else {
            0
        }
        return ForegroundInfo(734, createNotification(applicationContext), v)
    }

    private fun createNotification(context: Context): Notification {
        val builder = NotificationCompat.Builder(context, "com.torvero.tonote.services")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentText(context.getString(R.string.export_to_drive))

        // The services channel is created before the notification is handed to WorkManager;
        // channels exist only from Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannels.createServicesChannel())
        }

        return builder.build()
    }

    private fun isNetworkConnected(): Boolean {
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A missing active network counts as not connected.
        return activeNetwork?.isConnected == true
    }

    private fun showNotification(context: Context, contentResId: Int) {
        // Create a new intent which will be fired when notification is pressed
        val pendingIntent = MainActivity.createBackupIntent(context)

        val builder = NotificationCompat.Builder(context, "com.torvero.tonote.services")
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setContentTitle(context.getString(R.string.export_to_drive))
            .setContentText(context.getString(contentResId))
            .setColor(0xF86445)
            .setAutoCancel(true)

        val notification = builder.build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannels.createServicesChannel())
        }

        // The fixed id 735 makes each new status notification replace the previous one, so an
        // error replaces the in-progress message.
        notificationManager.notify(735, notification)
    }

    companion object {

        fun periodicRequest(): PeriodicWorkRequest {
            // Runs at most once per 24 hours, inside the last 12 hours of each period.
            return PeriodicWorkRequestBuilder<BackupJob>(
                repeatInterval = 24,
                repeatIntervalTimeUnit = TimeUnit.HOURS,
                flexTimeInterval = 12,
                flexTimeIntervalUnit = TimeUnit.HOURS
            )
                .setConstraints(constraints())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 15, TimeUnit.MINUTES)
                .build()
        }

        private fun constraints(): Constraints {
            return Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                .build()
        }

    }

}
