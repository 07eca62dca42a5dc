package app.share

import android.app.Activity
import android.net.Uri
import com.torvero.tonote.model.notes.Note
import java.util.UUID

/**
 * Sends notes, files and the app link to other apps (app.share.NoteSharer). The functions with
 * bodies are the names the screens call.
 */
interface ShareService {
    fun shareImage(imageUri: Uri, activity: Activity)

    fun shareNote(note: Note, activity: Activity)

    fun shareNotes(notesIds: List<UUID>, activity: Activity)

    fun shareApp(activity: Activity)

    fun viewFile(fileUri: Uri, activity: Activity)

    fun sendFile(fileUri: Uri, activity: Activity)

    /**
     * Images go out with their image type, other files with the type their provider reports.
     */
    fun share(fileUri: Uri, activity: Activity) {
        val extension = fileUri.path?.substringAfterLast('.', "")?.lowercase()
        if (extension in IMAGE_EXTENSIONS) shareImage(fileUri, activity) else sendFile(fileUri, activity)
    }

    fun open(fileUri: Uri, activity: Activity) = viewFile(fileUri, activity)

    fun share(note: Note, activity: Activity) = shareNote(note, activity)

    fun share(notesIds: List<UUID>, activity: Activity) = shareNotes(notesIds, activity)

    fun share(activity: Activity) = shareApp(activity)

    companion object {
        private val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "bmp", "gif")
    }
}
