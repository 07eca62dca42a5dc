package app.backup.settings

import io.reactivex.rxjava3.core.Single

/**
 * Asked when a backup's notes were encrypted under another password than the local one. Emits 1
 * when the user keeps the local password, 2 once the local notes use the backup's password.
 */
interface EncryptionVerifier {
    fun verifyRemote(remoteChecker: ByteArray, remoteSalt: ByteArray): Single<Int>
}
