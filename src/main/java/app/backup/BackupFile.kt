/*
 * Reads and writes a notes backup as UTF-8 JSON at one path, using the inherited gson instance.
 * The file is parsed lazily the first time either the meta2 or the content Single runs, and a
 * successful result is cached and shared by both. Each getter builds a new deferred Single that
 * runs on the IO scheduler.
 */
package app.backup

import app.backup.settings.BackupContentProvider
import com.torvero.tonote.services.sync.dto.BackupContent
import com.torvero.tonote.services.sync.dto.BackupContentMeta
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import data.json.GsonHolder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

class BackupFile(private val path: String) : GsonHolder(), BackupContentProvider {

    /**
     * Kotlin's default lazy is synchronized, so concurrent subscribers share one read, and if
     * parsing throws, the next access tries again. saveContent writes only to the file and leaves
     * this cache as it is.
     */
    private val backupContent: Lazy<BackupContent> =
        lazy {
            JsonReader(InputStreamReader(FileInputStream(path), Charsets.UTF_8)).use { jsonReader ->
                gson.fromJson<BackupContent>(jsonReader, BackupContent::class.java)
            }
        }

    private fun emitContent(emitter: SingleEmitter<BackupContent>) {
        emitter.onSuccess(
            loadContent()
        )
    }

    private fun emitMeta(emitter: SingleEmitter<BackupContentMeta>) {
        emitter.onSuccess(
            loadContent().meta
        )
    }

    private fun loadContent(): BackupContent {
        return backupContent.value
    }

    override val meta2: Single<BackupContentMeta>
        get() =
            Single.create { emitter -> emitMeta(emitter) }
                .subscribeOn(Schedulers.io())

    override val content: Single<BackupContent>
        get() =
            Single.create { emitter -> emitContent(emitter) }
                .subscribeOn(Schedulers.io())

    fun saveContent(content: BackupContent) {
        // Opened without append, so an existing file is truncated and replaced.
        JsonWriter(OutputStreamWriter(FileOutputStream(path, false), Charsets.UTF_8)).use { jsonWriter ->
            gson.toJson(content, BackupContent::class.java, jsonWriter)
        }
    }
}
