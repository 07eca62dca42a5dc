/*
 * Tracks the app version the user last saw and assembles release text for the versions since then.
 * hasUpdate compares the stored last-seen version with the current one, and loadUpdateInfo builds
 * the text. markVersionSeen stores the current version, so hasUpdate returns false until
 * currentVersion grows.
 */
package app.share

import android.content.Context
import app.settings.VersionPreference
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class UpdateInfoRepository(
    private val context: Context,
    private val versionPreference: VersionPreference
) : UpdateSource {

    override fun markVersionSeen() {
        versionPreference.lastSeenVersion = versionPreference.currentVersion
    }

    override fun hasUpdate(): Boolean {
        return versionPreference.lastSeenVersion < versionPreference.currentVersion
    }

    override fun loadUpdateInfo(): Single<UpdateInfo> {
        val lastVersion = versionPreference.lastSeenVersion
        val currentVersion = versionPreference.currentVersion

        var updateInfo: Single<UpdateInfo>? = null
        // A last-seen version of 0, or no increase, yields an UpdateInfo with empty text.
        if (lastVersion != 0 && currentVersion > lastVersion) {
            // at most the 7 most recent versions up to the current one
            val limit = Math.min(currentVersion - lastVersion, 7)

            // For example, last 160 and current 170 give limit 7 and versions 164 to 170. Their
            // description lines are concatenated without separators, with duplicates dropped and
            // at most 5 lines kept, and are loaded on the io scheduler.
            updateInfo = Observable.range(1, limit)
                .map { offset -> currentVersion - limit + offset }
                .flatMap { version -> getDescriptions(version) }
                .distinct()
                .take(5)
                .collectInto(StringBuilder(), StringBuilder::append)
                .map(StringBuilder::toString)
                .subscribeOn(Schedulers.io())
                .map { about -> UpdateInfo(lastVersion, currentVersion, about) }
        }
        return updateInfo ?: Single.just<UpdateInfo>(UpdateInfo(lastVersion, currentVersion, ""))
    }

    private fun getDescriptions(version: Int): Observable<String> {
        // A version with no mapped string array contributes nothing; only 166 is mapped.
        return descriptionsById[version]?.let { id ->
            Observable.fromIterable(context.resources.getStringArray(id).toList())
        } ?: Observable.empty()
    }

    companion object {
        private val descriptionsById = mapOf(
            166 to com.torvero.tonote.R.array.versionDescriptions166
        )
    }
}
