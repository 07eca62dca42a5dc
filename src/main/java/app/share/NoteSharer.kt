/*
 * Renders notes as plain text and hands them, along with images and files, to Android's share and
 * view choosers. appendNote writes one note into a shared StringBuilder: the title, then either
 * prefixed list lines or the plain content text, then a bracketed line of event dates. shareNote
 * and shareNotes pass that text to shareText. Images and files become content URIs through a
 * FileProvider, with read permission granted to the receiving app. Each public action logs an
 * Analytics event before starting its chooser.
 */
package app.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.torvero.tonote.R.string as StringRes
import app.checklist.NoteContentViewModel
import app.data.NoteDao
import app.ui.formatDateOptionalTime
import app.util.Analytics
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.toCheckableList
import java.io.File
import java.util.UUID

class NoteSharer(
    private val noteGateway: NoteDao
) : ShareService {

    private fun appendNote(note: Note, builder: StringBuilder) {
        // A blank title adds no line, so the text starts directly with the body.
        if (!note.title.isBlank()) {
            builder.append(note.title)
            builder.append("\n")
        }

        if (note.isList) {
            // List notes are rebuilt from content plus check state; kind 0 lines get "* ", kind 1
            // lines get "+ ", and any other kind gets no prefix.
            val result = NoteContentViewModel(note.content, note.checkings).toCheckableList()
            for (line in result) {
                when (line.kind) {
                    0 -> builder.append("* ")
                    1 -> builder.append("+ ")
                    else -> builder.append("")
                }

                builder.append(line.text)
                builder.append("\n")
            }
        } else {
            builder.append(note.contentText)
            builder.append("\n")
        }

        if (note.events.isNotEmpty()) {
            // All events share one line, joined with the joinToString default ", ". For example,
            // two events give "[d1, d2]" and a newline, with each date formatted using that
            // event's hasTime flag.
            builder.append(
                note.events.joinToString(
                    prefix = "[",
                    postfix = "]\n") {
                    it.timestamp.formatDateOptionalTime(it.hasTime)
                }
            )
        }
    }

    private fun shareText(
        subject: String?,
        text: String,
        activity: Activity
    ) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // The same subject, possibly null, fills both the title and subject extras.
        intent.putExtra(Intent.EXTRA_TITLE, subject)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, activity.getString(StringRes.shareChooserTitle)))
    }

    override fun shareImage(imageUri: Uri, activity: Activity) {
        val path = imageUri.path ?: return
        val suffix = when {
            path.endsWith("png") -> "png"
            path.endsWith("jpg") -> "jpeg"
            path.endsWith("jpeg") -> "jpeg"
            path.endsWith("bmp") -> "bmp"
            path.endsWith("gif") -> "gif"
            else -> "*"
        }

        // The authority must match the app's declared FileProvider; getUriForFile throws
        // IllegalArgumentException for a file outside its configured paths.
        val uri = FileProvider.getUriForFile(activity, "com.torvero.tonote.provider", File(path))

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "image/$suffix"
            // Without this flag the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        Analytics.logShareImage()

        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(StringRes.shareChooserTitle)))
    }

    override fun shareNote(note: Note, activity: Activity) {
        val builder = StringBuilder()
        appendNote(note, builder)

        Analytics.logShareNote()

        shareText(note.title, builder.toString(), activity)
    }

    override fun shareNotes(notesIds: List<UUID>, activity: Activity) {
        val builder = StringBuilder()

        var subject: String? = null

        for (notesId in notesIds) {
            // Ids with no stored note are skipped silently, and subject ends up as the title of
            // the last note found.
            val note = noteGateway.getNote(notesId) ?: continue
            subject = note.title
            appendNote(note, builder)

            // An extra newline leaves a blank line between consecutive notes.
            builder.append("\n")
        }
        // The check counts requested ids, not found notes. For example, ids [a, b] where only a
        // exists still get the default subject.
        if (subject == null || notesIds.size > 1) {
            subject = activity.getString(StringRes.defaultShareSubject)
        }

        // The logged count includes ids whose note was missing.
        Analytics.logShareNotes(notesIds.size)

        shareText(subject, builder.toString(), activity)
    }

    override fun shareApp(activity: Activity) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringRes.defaultShareSubject))
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(StringRes.shareAppText, "https://play.google.com/store/apps/details?id=com.example.notes"))

        Analytics.logShareApp()

        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(StringRes.shareChooserTitle)))
    }

    override fun viewFile(fileUri: Uri, activity: Activity) {
        val path = fileUri.path ?: return

        val uri = FileProvider.getUriForFile(activity, "com.torvero.tonote.provider", File(path))
        // The MIME type comes from the provider and can be null, in which case it is passed on as
        // null.
        val type = activity.contentResolver.getType(uri)

        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            // Viewing sets the URI as the intent data, whereas sendFile below only sets the type
            // and the stream extra.
            setDataAndType(uri, type)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        Analytics.logOpenFile(type)

        activity.startActivity(Intent.createChooser(viewIntent, activity.getString(StringRes.openFileChooserTitle)))
    }

    override fun sendFile(fileUri: Uri, activity: Activity) {
        val path = fileUri.path ?: return

        val uri = FileProvider.getUriForFile(activity, "com.torvero.tonote.provider", File(path))
        val type = activity.contentResolver.getType(uri)

        val viewIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            setType(type)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        Analytics.logShareFile(type)

        activity.startActivity(Intent.createChooser(viewIntent, activity.getString(StringRes.shareChooserTitle)))
    }
}
