package app.payclient

import android.content.Context
import app.ids.ComponentProvider
import app.pay.PayFacade
import app.payhelper.PayHelper
import app.paytoken.PayTokenRequest
import app.tasks.Task
import app.tasks.TaskFactory

/**
 * Wraps a PayTokenRequest for this app's own package name in a Task and converts its outcome with
 * toResult.
 */
fun ComponentProvider.DefaultHolder.createClient(context: Context): Task {
    return TaskFactory.create {
        PayTokenRequest(PayFacade(), PayHelper(), context, context.packageName).execute().toResult()
    }
}
