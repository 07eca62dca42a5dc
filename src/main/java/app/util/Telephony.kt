/*
 * Reports whether the SIM country code, or the network country code if that is null, is ru in any
 * case. A missing service, a null code or any thrown error gives false.
 */
package app.util

import android.content.Context
import android.telephony.TelephonyManager
import timber.log.Timber

internal fun Context.isRussianSim(): Boolean {
    val countryCode = try {
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        // The network code is used only when the SIM code is null, not when it is empty.
        tm.simCountryIso ?: tm.networkCountryIso
    } catch (e: Throwable) {
        Timber.e(e)
        return false
    }
    return countryCode?.equals("ru", ignoreCase = true) ?: return false
}

object Telephony {
    fun isRussianSim(context: Context): Boolean = context.isRussianSim()
}
