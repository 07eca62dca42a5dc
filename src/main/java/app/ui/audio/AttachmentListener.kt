package app.ui.audio

import com.torvero.tonote.model.notes.AttachmentWithPath

/**
 * The note screen, told of a sound recorded in SoundRecordDialog.
 */
interface AttachmentListener {
    fun addSound(sound: AttachmentWithPath)
}
