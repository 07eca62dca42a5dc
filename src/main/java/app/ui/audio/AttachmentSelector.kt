package app.ui.audio

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import io.reactivex.Maybe
import io.reactivex.Observable
import java.io.File
import java.util.UUID

/**
 * Picks the files the note screen attaches: an image from the gallery, a photo from the camera
 * or any file. The picked content is copied into a temporary file of the app's cache, which
 * saving the note moves into the attachment storage.
 */
class AttachmentSelector(private val activity: AppCompatActivity) {

    /** An image from the gallery; completes without an item when nothing was picked. */
    fun selectImage(): Observable<File> = pick("image/*").toObservable()

    /** Any file; completes without an item when nothing was picked. */
    fun selectFile(): Observable<File> = pick("*/*").toObservable()

    /** A photo taken by the camera app into a new cache file. */
    fun takePhoto(): Maybe<File> = Maybe.defer {
        val file = newFile("photo-${UUID.randomUUID()}.jpg")
        val uri = FileProvider.getUriForFile(activity, AUTHORITY, file)
        launch(ActivityResultContracts.TakePicture(), uri).flatMap { taken ->
            if (taken && file.length() > 0) Maybe.just(file) else {
                file.delete()
                Maybe.empty()
            }
        }
    }

    private fun pick(mimeType: String): Maybe<File> =
        launch(ActivityResultContracts.GetContent(), mimeType).flatMap { uri ->
            Maybe.fromCallable { copyToCache(activity.contentResolver, uri) }
        }

    /** Starts the contract once and delivers its result; the registration is dropped after it. */
    private fun <I, O> launch(contract: ActivityResultContract<I, O>, input: I): Maybe<O & Any> =
        Maybe.create { emitter ->
            lateinit var launcher: ActivityResultLauncher<I>
            launcher = activity.activityResultRegistry.register("attachment-${UUID.randomUUID()}", contract) { result ->
                launcher.unregister()
                if (result == null) emitter.onComplete() else emitter.onSuccess(result)
            }
            emitter.setCancellable { launcher.unregister() }
            launcher.launch(input)
        }

    private fun copyToCache(resolver: ContentResolver, uri: Uri): File {
        val file = newFile(
            displayName(resolver, uri)?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: "file-${UUID.randomUUID()}"
        )
        resolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: throw IllegalStateException("Cannot read $uri")
        return file
    }

    private fun displayName(resolver: ContentResolver, uri: Uri): String? =
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment

    private fun newFile(name: String): File {
        val dir = File(activity.cacheDir, "attachments").apply { mkdirs() }
        // A second pick of the same name gets its own folder, so the first file stays intact.
        val target = File(dir, name)
        return if (target.exists()) File(File(dir, UUID.randomUUID().toString()).apply { mkdirs() }, name) else target
    }

    companion object {
        /** The app's FileProvider (manifest), which must also expose the cache folder "attachments". */
        const val AUTHORITY = "com.torvero.tonote.provider"
    }
}
