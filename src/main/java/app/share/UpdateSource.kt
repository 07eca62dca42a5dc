package app.share

import io.reactivex.Single

/**
 * What changed since the version the user last saw (app.share.UpdateInfoRepository).
 */
interface UpdateSource {
    fun markVersionSeen()

    fun hasUpdate(): Boolean

    fun loadUpdateInfo(): Single<UpdateInfo>

    fun checkUpdate(): Single<UpdateInfo> = loadUpdateInfo()

    fun markUpdated() = markVersionSeen()
}
