/*
 * Ties the stored send-logs flag to Analytics and Timber logging. start applies the stored choice
 * at launch and routes RxJava errors to Timber. The isLogEnabled setter persists a new choice and
 * turns Analytics and the LogTree on or off to match. askConsent shows a dialog only when logging
 * is off, and turns logging on if the user allows it.
 */
package app.prefs

import android.content.Context
import com.torvero.tonote.R.string as StringRes
import app.settings.HintPreference
import app.settings.LogConsent
import app.util.Analytics
import app.util.LogTree
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import timber.log.Timber

class LogConsentController(private val hintPreference: HintPreference) : LogConsent {
    override var isLogEnabled: Boolean
        get() = hintPreference.isSendLogs
        set(value) {
            // Writing the current value does nothing, so setting true twice plants only one
            // LogTree.
            if (isLogEnabled != value) {
                if (value) {
                    hintPreference.setSendLogs(true)
                    // Enabling also adds 4 to hint 3's counter.
                    hintPreference.incrementHint(3, 4)
                    Analytics.setEnabled(true)
                    Timber.plant(LogTree())
                } else {
                    hintPreference.setSendLogs(false)
                    Analytics.setEnabled(false)
                    // uprootAll removes every planted Timber tree, not just the LogTree.
                    Timber.uprootAll()
                }
            }
        }

    override fun askConsent(context: Context, onDone: () -> Unit) {
        // When logging is already on, onDone runs at once. Choosing cancel in the dialog never
        // calls onDone.
        if (hintPreference.isSendLogs) onDone() else {
            val dialog = MaterialAlertDialogBuilder(context)
                    .setMessage(StringRes.log_consent_message)
                    .setPositiveButton(StringRes.log_consent_allow) { _, _ ->
                        isLogEnabled = true
                        onDone()
                    }
                    .setNegativeButton(StringRes.cancel) { _, _ -> }
                    .create()
            dialog.show()
        }
    }

    override fun start() {
        if (hintPreference.isSendLogs) {
            Timber.plant(LogTree())
            Analytics.setEnabled(true)
        } else {
            Analytics.setEnabled(false)
        }
        // forward unhandled errors to the log
        RxJavaPlugins.setErrorHandler {
            // Any error that reaches RxJava's global handler is logged through Timber.
            Timber.e(it)
        }
    }
}
