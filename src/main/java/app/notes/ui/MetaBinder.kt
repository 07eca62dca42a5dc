/*
 * Fills the info rows of folder and note cards, colouring their text lines, icon tint and status
 * images from the item. Holders receive a MetaBinder and call it from their bind methods.
 * Subclasses override only what they need, as folderBinder does.
 */
package app.notes.ui

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import app.binding.ButtonRowBinding
import app.binding.ItemIconBinding
import app.notes.list3.EventfulNoteItem
import app.notes.list3.FolderItem
import app.ui.setImageTintVisible

open class MetaBinder {
    open fun bindFolderImage(folderImage: ImageView, folder: FolderItem) {
        folderImage.setImageTintVisible(true, folder.metaColor)
    }

    /**
     * textView1 uses metaColor while textView2 uses titleColor, and the icon is tinted with the
     * item's background colour rather than a text colour.
     */
    open fun bindFolder(binding: ItemIconBinding, folder: FolderItem) {
        val textColor = folder.metaColor
        binding.textView1.apply {
            setTextColor(textColor)
            text = folder.infoText
        }
        binding.textView2.apply {
            setTextColor(folder.titleColor)
            text = folder.subtitle
        }
        ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(folder.backgroundColor))
        binding.pinnedImage.setImageTintVisible(folder.isPinned, textColor)
        binding.folderImage.setImageTintVisible(true, textColor)
    }


    /**
     * Each status image follows one flag of the note, such as isEncrypted or hasAttachments(), and
     * all of them share metaColor as their tint.
     */
    open fun bindNote(
        binding: ButtonRowBinding,
        note: EventfulNoteItem,
    ) {
        val textColor = note.metaColor
        binding.textView1.apply {
            setTextColor(textColor)
            text = note.infoText
        }
        binding.textView2.apply {
            setTextColor(note.titleColor)
            text = note.subtitle
        }
        ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(note.backgroundColor))
        binding.notifyImage.setImageTintVisible(note.hasNotification(), textColor)
        binding.widgetImage.setImageTintVisible(note.isOnWidget, textColor)
        binding.securedImage.setImageTintVisible(note.isEncrypted, textColor)
        binding.attachmentsImage.setImageTintVisible(note.hasAttachments(), textColor)
        binding.pinnedImage.setImageTintVisible(note.isPinned, textColor)
    }

    companion object {
        @JvmStatic
        val folderBinder: MetaBinder = object : MetaBinder() {
            public override fun bindFolderImage(folderImage: ImageView, folder: FolderItem) {
                folderImage.setImageTintVisible(true, folder.titleColor)
            }

            public override fun bindFolder(binding: ItemIconBinding, folder: FolderItem) {
                binding.folderImage.setImageTintVisible(true, folder.titleColor)
            }

            public override fun bindNote(
                binding: ButtonRowBinding,
                note: EventfulNoteItem
            ) {
            }
        }

        @JvmStatic
        val defaultBinder: MetaBinder = MetaBinder()
    }
}
