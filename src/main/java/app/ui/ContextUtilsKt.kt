/*
 * Context helpers for the clipboard, dp conversion, PendingIntents, theme queries and opening
 * links. openLink ties several of these together: it builds a VIEW intent and falls back to a
 * chooser when no app resolves it. On any failure it logs the error and shows a dialog whose
 * neutral button calls copyToClipboard. The activity and broadcast PendingIntent helpers share one
 * flag set and request code 0, so repeated calls with matching intents update the extras of the
 * same PendingIntent.
 */
package app.ui

import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.logging.Logger
import com.torvero.tonote.R

fun Context.copyToClipboard(label: String, text: String) {
    // If the service is missing or of another type, clipboard is null and the copy is silently
    // skipped.
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard?.setPrimaryClip(clip)
}

fun Context.dpToPx(dp: Int): Int {
    val value = dp.toFloat()
    // toInt truncates the result: at density 2.625, 3 dp gives 7.875 and returns 7.
    val f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
    return f
}

// FLAG_UPDATE_CURRENT, additionally marked mutable from Android 12 on.
private val pendingIntentFlags: Int = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
fun Context.getActivityPendingIntent(intent: Intent): PendingIntent {
    return PendingIntent.getActivity(this, 0, intent, pendingIntentFlags)
}

fun getActivityPendingIntentDefault(context: Context, intent: Intent): PendingIntent = context.getActivityPendingIntent(intent)

fun Context.getBroadcastPendingIntent(intent: Intent): PendingIntent {
    return PendingIntent.getBroadcast(this, 0, intent, pendingIntentFlags)
}

/**
 * Unlike the helpers above, this always builds an immutable PendingIntent and lets callers vary
 * requestCode, so distinct PendingIntents can coexist.
 */
fun Context.getActivityPendingIntentForCode(intent: Intent, requestCode: Int = 0): PendingIntent {
    return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

fun Context.getDimenPixelOffset(@DimenRes resId: Int) = resources.getDimensionPixelOffset(resId)

fun isRtl(context: Context): Boolean {
        return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

fun Context.isDarkTheme(): Boolean {
    val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}

fun Context.openLinkResource(@StringRes resId: Int) = openLink(getString(resId))

/**
 * Opens a link in an external app with fallback error handling.
 * 
 * If no activity resolves the link directly, a chooser is shown instead.
 * If starting the activity fails, the error is logged and a dialog is shown
 * with options to copy the link to clipboard or dismiss.
 * 
 */
fun Context.openLink(uri: String) {
    val u = Uri.parse(uri)
    val intent = Intent(Intent.ACTION_VIEW, u)
    try {
        // Any exception from either start path, including ActivityNotFoundException, is handled by
        // the catch below.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
        else {
            startActivity(Intent.createChooser(intent, "Choose browser"))
        }
    }
    catch (e: Throwable) {
        Logger.logError(e)

        // The neutral button copies the original uri string under the label Link, and the positive
        // button only dismisses the dialog.
        MaterialAlertDialogBuilder(this)
            .setMessage(getString(R.string.cannotOpenLink, uri))
            .setNeutralButton(R.string.copyLink) { _,_ ->
                copyToClipboard("Link", uri)
            }
            .setPositiveButton(R.string.close) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}

fun Context?.resolveThemeInt(@AttrRes attr: Int, defaultInt: Int = 0): Int {
    val typedValue = TypedValue()
    // A null Context or a null theme makes the comparison false, so defaultInt is returned instead
    // of throwing.
    val wasResolved = this?.theme?.resolveAttribute(attr, typedValue, true) == true
    return if (wasResolved) typedValue.data else defaultInt
}
