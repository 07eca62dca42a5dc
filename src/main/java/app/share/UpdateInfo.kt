/*
 * Holds release text for the versions after oldVersion, up to and including newVersion.
 */
package app.share

data class UpdateInfo(
    val oldVersion: Int,
    val newVersion: Int,
    val about: String
) {
    fun isInRange(version: Int): Boolean = version <= newVersion && version >= (oldVersion + 1)
}
