package app.dialog

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.binding.IconGridBinding
import com.torvero.tonote.R.string as StringRes
import app.settings.HintPreference
import com.torvero.tonote.services.billing.AcquireActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Permission- and hint-related dialogs (notifications, all-files access, exact alarms, hints).
 * Each function composes its own [MaterialAlertDialogBuilder].
 */
internal object PermissionDialogs {

    /** Offers to open [AcquireActivity]. */
    fun showAcquireDialog(context: Context) {
        // Acquiring is offered on the neutral button; the positive button only closes the dialog.
        MaterialAlertDialogBuilder(context)
            .setMessage(StringRes.acquireMessage)
            .setNeutralButton(StringRes.acquireButton) { dlg, _ ->
                context.startActivity(Intent(context, AcquireActivity::class.java))
                // The activity launch is requested before the dialog is dismissed.
                dlg.dismiss()
            }
            .setPositiveButton(StringRes.closeButton) { dlg, _ -> dlg.dismiss() }
            .create()
            .show()
    }

    /** Asks the user to grant "All files access" permission. */
    fun showAllFilesDialog(context: Context) {
        MaterialAlertDialogBuilder(context)
            .setMessage(StringRes.allFilesAccessMessage)
            .setPositiveButton(StringRes.openSettingsButton) { dlg, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                context.startActivity(intent)
                dlg.dismiss()
            }
            .create()
            .show()
    }

    /** Opens the system "App notifications" settings screen for this app. */
    fun openAppNotificationSettings(activity: Activity) {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.applicationContext.packageName)
        activity.startActivity(intent)
    }

    /** Warns about disabled notifications before opening settings; opens them directly otherwise. */
    fun showNotificationWarning(activity: Activity) {
        // The warning dialog appears only when notifications are off; otherwise the settings
        // screen opens with no dialog.
        if (notificationsDisabled(activity)) {
            MaterialAlertDialogBuilder(activity)
                .setMessage(StringRes.notificationsDisabledMessage)
                .setPositiveButton(StringRes.openSettingsButton) { dlg, _ ->
                    openAppNotificationSettings(activity)
                    dlg.dismiss()
                }
                .create()
                .show()
        } else {
            openAppNotificationSettings(activity)
        }
    }

    /** Returns true if app notifications are disabled (Android Tiramisu+). */
    fun notificationsDisabled(context: Context): Boolean {
        // The check runs only on API 33 and above. Older versions always return false, so they
        // never get the warning. A missing NotificationManager also counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val mgr = ContextCompat.getSystemService(context, NotificationManager::class.java)
            if (mgr != null && !mgr.areNotificationsEnabled())
                return true
        }
        return false
    }

    /** Shows the hint dialog with the [IconGridBinding] layout, then marks the hint seen on dismiss. */
    fun showHintDialog(context: Context, hintPreference: HintPreference) {
        val binding = IconGridBinding.inflate(LayoutInflater.from(context))
        // The dismiss listener fires on every dismissal, including back press and outside taps, so
        // markHintSeen(4) runs even without pressing Close.
        MaterialAlertDialogBuilder(context)
            .setTitle(StringRes.hintTitle)
            .setView(binding.root)
            .setPositiveButton(StringRes.closeButton) { _, _ -> Unit }
            .setOnDismissListener { hintPreference.markHintSeen(4) }
            .create()
            .show()
    }

    /** Directs the user to grant the exact-alarm permission. */
    fun showExactAlarmDialog(context: Context) {
        MaterialAlertDialogBuilder(context)
            .setMessage(StringRes.exactAlarmMessage)
            .setPositiveButton(StringRes.openSettingsButton) { dlg, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                // This app's package name is passed in EXTRA_APP_PACKAGE, as for the all-files and
                // notification screens.
                context.startActivity(intent)
                dlg.dismiss()
            }
            .create()
            .show()
    }

    /** Shows a hint whose neutral button runs [onEnable]; marks the hint seen on dismiss. */
    fun showAlarmDialog(
        context: Context,
        hintPreference: HintPreference,
        onEnable: () -> Unit
    ) {
        // markHintSeen(6) runs on any dismissal, including right after onEnable. It takes the same
        // argument, 6, as showExitDialog.
        MaterialAlertDialogBuilder(context)
            .setTitle(StringRes.enableHintTitle)
            .setMessage(StringRes.enableHintMessage)
            .setOnDismissListener { hintPreference.markHintSeen(6) }
            .setPositiveButton(StringRes.closeButton) { dlg, _ -> dlg.dismiss() }
            .setNeutralButton(StringRes.enableButton) { dlg, _ ->
                onEnable()
                // onEnable runs before dismiss, so the hint is marked seen only after the callback
                // returns.
                dlg.dismiss()
            }
            .create()
            .show()
    }

    /** Shows a hint whose neutral button runs [onExit]; marks the hint seen on dismiss. */
    fun showExitDialog(
        context: Context,
        hintPreference: HintPreference,
        onExit: () -> Unit
    ) {
        // The dismiss listener also fires after onExit, so the hint is marked seen whichever
        // button is used.
        MaterialAlertDialogBuilder(context)
            .setMessage(StringRes.exitHintMessage)
            .setOnDismissListener { hintPreference.markHintSeen(6) }
            .setPositiveButton(StringRes.cancelButton) { dlg, _ -> dlg.dismiss() }
            .setNeutralButton(StringRes.exitButton) { dlg, _ ->
                onExit()
                dlg.dismiss()
            }
            .create()
            .show()
    }
}
