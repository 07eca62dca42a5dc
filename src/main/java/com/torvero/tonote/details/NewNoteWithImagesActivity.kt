/*
 * Turns an image share intent into a new note with image attachments. It overrides init without
 * calling the parent, so the switch, colour, event and folder extras are not read here. Title and
 * body come from EXTRA_TITLE and EXTRA_TEXT, and any non-image type finishes the activity. Shared
 * URIs are each decoded on an io thread and written as a PNG file named by FileNamer. Each becomes
 * an AttachmentWithPath that reaches attachmentsAdapter on the main thread.
 */
package com.torvero.tonote.details

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import app.ui.loadBitmap
import app.ui.randomUuid
import app.util.FileNamer
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.torvero.tonote.model.notes.Note
import java.util.UUID

class NewNoteWithImagesActivity : NewNoteActivity() {
    private val filesUtils by lazy { FileNamer(this) }

    override fun init() {
        val noteId = UUID.randomUUID()
        id = noteId
        title = ""
        val noteTitle = if (intent.hasExtra(Intent.EXTRA_TITLE)) intent.getStringExtra(Intent.EXTRA_TITLE) ?: "" else ""
        val noteContent = if (intent.hasExtra(Intent.EXTRA_TEXT)) intent.getStringExtra(Intent.EXTRA_TEXT) ?: "" else ""
        val note = Note(noteTitle, noteContent)
        bindNote(note)
        val type = intent.type
        if (type != null && type.startsWith("image/")) {
            val sharedImages = extractSharedImages(intent)
            // A null list, from a missing stream or an action other than SEND or SEND_MULTIPLE,
            // imports nothing, and the activity stays open.
            if (sharedImages != null) importImages(sharedImages)
        } else finish()
    }

    private fun extractSharedImages(intent: Intent): ArrayList<Uri>? {
        return when (intent.action) {
            Intent.ACTION_SEND -> {
                val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                // A single shared URI is wrapped in a one-element list so both actions share one
                // import path.
                if (uri != null) arrayListOf(uri) else null
            }
            Intent.ACTION_SEND_MULTIPLE -> intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
            else -> null
        }
    }

    private fun importImages(uris: ArrayList<Uri>) {
        val contentResolver = contentResolver
        val disposable = uris.toObservable()
            .map { uri ->
                // load the bitmap
                val bitmap = contentResolver.loadBitmap(uri)
                // create a new png file
                val file = filesUtils.getFile("png")
                // and finally, save the bitmap
                file.outputStream().use {
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                // A URI with no last path segment gets a random UUID plus ".png" as its attachment
                // name.
                val name = uri.lastPathSegment ?: (randomUuid().toString() + ".png")
                AttachmentWithPath(id, name, 0, file, 1)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(attachmentsAdapter::add, Timber.Forest::e)
        addDisposable(disposable)
    }
}
