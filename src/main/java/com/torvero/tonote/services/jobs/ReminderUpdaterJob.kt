/*
 * A daily worker that calls cancelAll on the app component's reminder scheduler and always reports
 * success, with a companion that builds its 2 am periodic request.
 */
package com.torvero.tonote.services.jobs

import android.content.Context
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.torvero.tonote.MyApp
import app.ui.now
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ReminderUpdaterJob(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        MyApp.getInstance(applicationContext)
            .appComponent
            .getReminderScheduler()
            .cancelAll()
        return Result.success()
    }

    companion object {

        // Repeats daily; after 2 am the first run is moved to the 2 am hour of the next day
        fun periodicRequest(): PeriodicWorkRequest {
            val now = now()
            val diff = now.timeInMillis
            // Minutes are left as they are: at 15:40 the target is 02:40 tomorrow, an 11-hour
            // delay, while at 01:30 nothing changes and the delay is 0.
            if (now[Calendar.HOUR_OF_DAY] > 2) {
                now.add(Calendar.DAY_OF_MONTH, 1)
                now[Calendar.HOUR_OF_DAY] = 2
            }
            val initialDelay = now.timeInMillis - diff

            // The 1-hour flex places each run in the last hour of its 24-hour period.
            return PeriodicWorkRequestBuilder<ReminderUpdaterJob>(
                repeatInterval = 24,
                repeatIntervalTimeUnit = TimeUnit.HOURS,
                flexTimeInterval = 1,
                flexTimeIntervalUnit = TimeUnit.HOURS
            )
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .build()
        }

    }

}
