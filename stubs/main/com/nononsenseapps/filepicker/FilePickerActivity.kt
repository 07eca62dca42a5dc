/*
 * Stand-in for the NoNonsense-FilePicker library (see AbstractFilePickerActivity).
 */
package com.nononsenseapps.filepicker

/**
 * Picks files or directories of the device's file system.
 */
open class FilePickerActivity : AbstractFilePickerActivity() {

    override fun getFragment(
        startPath: String?,
        mode: Int,
        allowMultiple: Boolean,
        allowCreateDir: Boolean,
        allowExistingFile: Boolean,
        singleClick: Boolean
    ): AbstractFilePickerFragment =
        FilePickerFragment().apply {
            setArgs(startPath, mode, allowMultiple, allowCreateDir, allowExistingFile, singleClick)
        }
}
