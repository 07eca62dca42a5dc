package files

import java.io.File

object FileUtils {
    /** Copies source over target, creating target's folder when missing. */
    fun copyFile(source: File, target: File) {
        target.parentFile?.mkdirs()
        source.copyTo(target, overwrite = true)
    }
}
