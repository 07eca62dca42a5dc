/*
 * Binds a note card that shows a title and, for text notes, a body text block below it. The two
 * public constructors unpack a list-row binding or a detail-panel binding into the shared private
 * constructor. NoteItemViewHolder.bind colours the card and then calls bindContent here. After
 * that it fills the meta row and the event row itself.
 */
package app.notes.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.ButtonRowBinding
import app.binding.DetailPanelBinding
import app.binding.LinearRowBinding
import app.binding.ListItemBinding
import app.notes.list2.NoteItemFactory
import app.notes.list3.EventfulNoteItem
import app.notes.list3.TextNoteItem
import com.google.android.material.card.MaterialCardView
import selection.MultiSelector

/**
 * Private, so callers go through one of the binding-based constructors; contentText is the only
 * view this subclass keeps for itself.
 */
class ContentNoteViewHolder private constructor(
    itemView: View,
    private val contentText: TextView,
    cardView: MaterialCardView,
    titleText: TextView,
    deleteText: TextView,
    deleteIcon: ImageView,
    archiveText: TextView,
    archiveIcon: ImageView,
    archiveBinding: LinearRowBinding?,
    noteBinding: ButtonRowBinding?,
    multiSelector: MultiSelector,
    clickListener: ItemClickListener,
    metaBinder: MetaBinder,
) : NoteItemViewHolder(
    itemView,
    cardView,
    titleText,
    deleteText,
    deleteIcon,
    archiveText,
    archiveIcon,
    archiveBinding,
    noteBinding,
    multiSelector,
    clickListener,
    metaBinder,
) {
    constructor(
        binding: ListItemBinding,
        multiSelector: MultiSelector,
        clickListener: ItemClickListener,
        metaBinder: MetaBinder,
    ) : this(
        binding.root,
        binding.contentText,
        binding.cardView,
        binding.titleText,
        binding.deleteText,
        binding.deleteIcon,
        binding.archiveText,
        binding.archiveIcon,
        binding.contentBinding,
        binding.actionsBinding,
        multiSelector,
        clickListener,
        metaBinder,
    )

    /**
     * The detail panel passes includedPanel as the event row and null as the action row, so
     * NoteItemViewHolder skips metaBinder.bindNote for this layout.
     */
    constructor(
        binding: DetailPanelBinding,
        multiSelector: MultiSelector,
        clickListener: ItemClickListener,
        metaBinder: MetaBinder
    ) : this(
        binding.root,
        binding.contentText,
        binding.cardView,
        binding.titleText,
        binding.deleteText,
        binding.deleteIcon,
        binding.archiveText,
        binding.archiveIcon,
        binding.includedPanel,
        null,
        multiSelector,
        clickListener,
        metaBinder,
    )

    override fun bindContent(note: EventfulNoteItem, options: NoteItemFactory) {
        bindTitle(note.title, note.titleColor, options.poolSize)

        // Only TextNoteItem carries content; any other note type yields null and takes the hidden
        // branch.
        val content = (note as? TextNoteItem)?.content

        // Blank content is handled the same as missing content.
        if (content != null && !content.isBlank()) {
            contentText.apply {
                // The text size comes from options.spanForPosition with the content length as
                // argument, so a 40-character body asks for spanForPosition(40).
                textSize = options.spanForPosition(content.length).toFloat()
                text = content
                visibility = View.VISIBLE
                setTextColor(note.metaColor)
            }
        } else {
            // The text is cleared as well as hidden, so a recycled holder keeps nothing from the
            // note it showed before; colour and size are set again on the next visible bind.
            contentText.apply {
                text = ""
                visibility = View.GONE
            }
        }
    }
}
