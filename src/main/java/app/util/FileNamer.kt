/*
 * Builds time-stamped file names inside the app cache directory.
 */
package app.util

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class FileNamer(context: Context) {
    private val cacheDir = context.cacheDir

    private fun getFileName(extension: String) = "SAVED-${getDateFormat().format(Date())}.$extension"

    private fun getDateFormat() = dateFormat.value

    fun getFile(extension: String) = File(cacheDir, getFileName(extension))

    /**
     * Created on first use and kept per instance. The fixed English locale keeps the name format
     * independent of the device language. Two calls in the same millisecond give the same name.
     */
    private val dateFormat = lazy { SimpleDateFormat("yyyyMMdd_HHmm_ssSSS", Locale("en")) }
}
