/*
 * Hosts a file-picker screen for local files. The companion's Context.selectFile builds the
 * launching intent with single selection, an optional start path, a mode and a create-directory
 * flag. The base activity then asks getFragment for the picker fragment, which starts at the given
 * path or the app's external files directory and is kept in picker.
 */
package com.torvero.tonote.utils.filepicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.nononsenseapps.filepicker.AbstractFilePickerActivity
import com.nononsenseapps.filepicker.AbstractFilePickerFragment
import java.io.File

class FilterFilePickerActivity : AbstractFilePickerActivity<File>() {
	companion object IntentFactory {
		fun Context.selectFile(startPath: String? = null, mode: Int, allowCreateDir: Boolean = false): Intent {
			return Intent(this, FilterFilePickerActivity::class.java).apply {
				putExtra("android.intent.extra.ALLOW_MULTIPLE", false)
				putExtra("nononsense.intent.ALLOW_CREATE_DIR", allowCreateDir)
				if (startPath != null)
				  putExtra("nononsense.intent.START_PATH", startPath)
				putExtra("nononsense.intent.MODE", mode)
			}
		}
	}
	private var picker: FilterFilePickerFragment? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		supportActionBar?.apply { setDisplayHomeAsUpEnabled(true) }
	}

	override fun getFragment(startPath: String?, mode: Int, allowMultiple: Boolean, allowCreateDir: Boolean, allowExistingFile: Boolean, singleClick: Boolean): AbstractFilePickerFragment<File> {
		// Without a start path, begin in the app's external files directory
		val currentPath = startPath ?: getExternalFilesDir(null)?.path
		return FilterFilePickerFragment().apply {
			setArgs(currentPath, mode, allowMultiple, allowCreateDir, allowExistingFile, singleClick)
			// Each getFragment call replaces this reference, so it always points to the fragment
			// created last.
			picker = this
		}
	}
}
