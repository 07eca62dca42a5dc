/*
 * Stand-in for the NoNonsense-FilePicker library (com.nononsenseapps:filepicker), which is served
 * only for the pre-AndroidX support library. It keeps the library's intent extras and result
 * (the picked file or directory as the result Intent's data), with only the members the app calls.
 */
package com.nononsenseapps.filepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the fragment from [getFragment] and returns the picked item as RESULT_OK with a file:// Uri.
 */
abstract class AbstractFilePickerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = getFragment(
                intent.getStringExtra(EXTRA_START_PATH),
                intent.getIntExtra(EXTRA_MODE, AbstractFilePickerFragment.MODE_FILE),
                intent.getBooleanExtra(EXTRA_ALLOW_MULTIPLE, false),
                intent.getBooleanExtra(EXTRA_ALLOW_CREATE_DIR, false),
                intent.getBooleanExtra(EXTRA_ALLOW_EXISTING_FILE, true),
                intent.getBooleanExtra(EXTRA_SINGLE_CLICK, false)
            )
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }

    protected abstract fun getFragment(
        startPath: String?,
        mode: Int,
        allowMultiple: Boolean,
        allowCreateDir: Boolean,
        allowExistingFile: Boolean,
        singleClick: Boolean
    ): AbstractFilePickerFragment

    fun onFilePicked(uri: Uri) {
        setResult(Activity.RESULT_OK, Intent().setData(uri))
        finish()
    }

    fun onCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_START_PATH = "nononsense.intent.START_PATH"
        const val EXTRA_MODE = "nononsense.intent.MODE"
        const val EXTRA_ALLOW_CREATE_DIR = "nononsense.intent.ALLOW_CREATE_DIR"
        const val EXTRA_ALLOW_MULTIPLE = "android.intent.extra.ALLOW_MULTIPLE"
        const val EXTRA_ALLOW_EXISTING_FILE = "android.intent.extra.ALLOW_EXISTING_FILE"
        const val EXTRA_SINGLE_CLICK = "nononsense.intent.SINGLE_CLICK"
    }
}
