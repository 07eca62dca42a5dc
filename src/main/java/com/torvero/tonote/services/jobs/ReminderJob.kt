/*
 * Background work job whose work finishes at once and reports success without doing anything else.
 */
package com.torvero.tonote.services.jobs

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single

class ReminderJob(context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams) {

    override fun createWork(): Single<Result> {
        return Single.just(Result.success())
    }
}
