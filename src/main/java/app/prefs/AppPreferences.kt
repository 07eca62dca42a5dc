/*
 * Keeps hint counters, the last seen app version, the log-sending opt-in and a subscription end
 * date in the default shared preferences from BasePreferences. Each getter reads one key with a
 * fallback and each setter writes that key through the putX2 helpers. Several members return fixed
 * numbers or true instead of stored values. lastAppVersion is the only member that reads another
 * member: with no version stored, it uses the hint 4 counter to pick its answer.
 */
package app.prefs

import android.content.Context
import app.settings.HintPreference
import app.settings.VersionPreference
import app.ui.fromMillis
import app.ui.putInt2
import app.ui.putLong2
import app.ui.putBoolean2
import java.util.Calendar

/**
 * Preferences for hints, app version, logs and subscription
 */
internal class AppPreferences(context: Context)
    : BasePreferences(context), HintPreference, VersionPreference {

    /**
     * Stored under TEMP; nothing in this class reads it back.
     */
    override fun setTemporaryValue(value: Int) = p.putInt2(TEMP, value)

    override val lastAppVersion: Int
        get() {
            // A stored value of 0 or below counts as absent. Then, if the hint 4 counter is still
            // 0, the result is 0; if the counter is 1 or more, the result is 74.
            val version = p.getInt(LAST_APP_VERSION, 0)
            // without a stored version, a shown hint 4 means the app was already installed
            return if (version > 0) version else if (shouldShowHint(4, 1)) 0 else 74
        }

    override fun setLastAppVersion(versionCode: Int) = p.putInt2(LAST_APP_VERSION, versionCode)

    override fun incrementHint(hint: Int, value: Int) {
        // Hint numbers map to keys such as "show_hint3", and shouldShowHint builds the same key,
        // so the two methods share one counter per hint.
        val key = "show_hint$hint"
        // Adds to the stored count, which starts at 0 when absent; for example, a count of 1 plus
        // 4 gives 5.
        p.putInt2(key, p.getInt(key, 0) + value)
    }

    /**
     * True while the counter is below times. A hint that was never incremented reads 0, so
     * shouldShowHint(h, 1) stays true until the first incrementHint.
     */
    override fun shouldShowHint(hint: Int, times: Int): Boolean = p.getInt("show_hint$hint", 0) < times

    override fun getPrimaryHintCount(): Int = 3

    override val hintLimit: Int
        get() = 3

    override val isSendLogs: Boolean
        get() = p.getBoolean(SEND_LOGS, true)

    override fun setSendLogs(value: Boolean) {
        p.putBoolean2(SEND_LOGS, value)
    }

    override fun isBillingEnabled(): Boolean = true

    override fun isPlayStoreVersion(): Boolean = true

    override var frankVersion: Int
        get() = p.getInt(FRANK_VERSION, 0)
        set(value) = p.putInt2(FRANK_VERSION, value)

    override fun getSubscriptionUntil(): Calendar? {
        // 0 marks "no subscription": setSubscriptionUntil(null) writes 0, so null reads back as
        // null.
        val until = p.getLong(SUBSCRIPTION_UNTIL, 0L)
        return when (until) {
            0L -> null
            else -> fromMillis(until)
        }
    }

    override fun setSubscriptionUntil(value: Calendar?) {
        // A null Calendar is stored as 0, which getSubscriptionUntil turns back into null.
        p.putLong2(SUBSCRIPTION_UNTIL, value?.timeInMillis ?: 0L)
    }

    override val currentVersion: Int
        get() = 166

    companion object {
        const val LAST_APP_VERSION = "last_app_version"
        const val SUBSCRIPTION_UNTIL = "sub_until"
        const val SEND_LOGS = "send_logs"
        const val TEMP = "temp"
        const val FRANK_VERSION = "frank_version"
    }
}
