package files

import android.net.Uri
import java.io.File

/**
 * The file behind a file:// Uri, as the file picker returns them.
 */
object UriFiles {
    fun toFile(uri: Uri): File = File(requireNotNull(uri.path) { "No file path in $uri" })
}
