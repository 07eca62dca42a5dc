/*
 * Mutable result of sorting one backup folder's children into header, content, index, note and
 * attachment slots.
 */
package app.drive

import com.google.api.services.drive.model.File

data class DriveFolderIndex(
    val folder: File,
    var headerFile: File? = null,
    var contentFile: File? = null,
    val attachments: MutableMap<String, File> = mutableMapOf(),
    var index: File? = null,
    val notes: MutableMap<String, File> = mutableMapOf()
)
