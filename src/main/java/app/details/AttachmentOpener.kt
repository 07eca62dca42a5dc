/*
 * Opens an attachment chosen by list position, routing on its type. Images launch the image
 * activity with every image attachment that has a path. Sound recordings open an audio sheet, and
 * every other type opens a generic attachment sheet. Both sheets are shown on the activity's
 * fragment manager under fixed tags.
 */
package app.details

import androidx.appcompat.app.AppCompatActivity
import app.ui.audio.AudioAttachmentSheet
import app.ui.audio.EditorTarget
import com.torvero.tonote.details.attachments.images.ImageActivity
import com.torvero.tonote.model.notes.AttachmentWithPath

class AttachmentOpener constructor(private val activity: AppCompatActivity) {

    fun openAttachment(position: Int, attachments: ArrayList<AttachmentWithPath>) {
        // A position outside the list throws IndexOutOfBoundsException before any routing happens.
        val attachment = attachments[position]

        // Type 0 is an image, type 2 a sound recording.
        when (attachment.type) {
            0 -> {
                // Filter non images.
                val imageAttachments = attachments.filter {
                    it.path != null && it.type == 0
                }.toCollection(ArrayList())

                // The start index is the tapped item's place in the filtered list, not in the full
                // list. For example, with [sound, image, image], tapping position 2 gives index 1.
                val intent = ImageActivity.ImageActivityLauncher.createIntent(
                    activity, imageAttachments, imageAttachments.indexOf(attachment)
                )
                // Request code 295 identifies this launch when its result comes back to the
                // activity.
                activity.startActivityForResult(intent, 295)
            }
            2 -> {
                val sheet = AudioAttachmentSheet.Factory.newInstance(attachment)
                sheet.show(activity.supportFragmentManager, "view_sound")
            }
            else -> {
                val sheet = EditorTarget.Factory.newInstance(attachment)
                sheet.show(activity.supportFragmentManager, "view_attachment")
            }
        }
    }

}
