/*
 * Opens the file picker with this package's FilePickerFragment in place of the default one. When
 * no start path is given, it starts in the app's external files directory. createIntent builds the
 * launch Intent, with multiple selection turned off.
 */
package com.torvero.tonote.services.filepicker

import android.content.Context
import android.content.Intent
import com.nononsenseapps.filepicker.AbstractFilePickerFragment
import com.nononsenseapps.filepicker.FilePickerActivity

class FilterFilePickerActivity : FilePickerActivity() {

    private var fragment: FilePickerFragment? = null

    override fun getFragment(startPath: String?, mode: Int, allowMultiple: Boolean, allowCreateDir: Boolean, allowExistingFile: Boolean, singleClick: Boolean): AbstractFilePickerFragment {
        // getExternalFilesDir can return null, for example when shared storage is unavailable, and
        // then path stays null too.
        val path = startPath ?: getExternalFilesDir(null)?.path

        return FilePickerFragment().apply {
            setArgs(path, mode, allowMultiple, allowCreateDir, allowExistingFile, singleClick)
            // Holds the most recently created fragment, replacing any earlier one.
            fragment = this
        }
    }

    companion object {
        fun createIntent(context: Context, startPath: String?, mode: Int, allowCreateDir: Boolean): Intent {
            val intent = Intent(context, FilterFilePickerActivity::class.java).apply {
                putExtra("android.intent.extra.ALLOW_MULTIPLE", false)
                putExtra("nononsense.intent.ALLOW_CREATE_DIR", allowCreateDir)

                // The start-path extra is added only when a path is given.
                startPath?.let {
                    putExtra("nononsense.intent.START_PATH", it)
                }

                putExtra("nononsense.intent.MODE", mode)
            }
            return intent
        }
    }
}
