/*
 * Binds a note card that shows the note's preview as its title and has no body text. The meta and
 * event rows are handled by NoteItemViewHolder. The two public constructors map a card-detail
 * binding or a note-title binding onto the private one.
 */
package app.notes.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.ButtonRowBinding
import app.binding.CardDetailBinding
import app.binding.LinearRowBinding
import app.binding.NoteTitleBinding
import app.notes.list2.NoteItemFactory
import app.notes.list3.EventfulNoteItem
import com.google.android.material.card.MaterialCardView
import selection.MultiSelector

class TitleNoteViewHolder private constructor(
    itemView: View,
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
    metaBinder: MetaBinder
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
    /**
     * CardDetailBinding passes no action row, so metaBinder.bindNote is skipped for this layout.
     */
    constructor(
        binding: CardDetailBinding,
        multiSelector: MultiSelector,
        clickListener: ItemClickListener,
        metaBinder: MetaBinder
    ) : this(
        binding.root,
        binding.cardView,
        binding.titleText,
        binding.deleteText,
        binding.deleteIcon,
        binding.archiveText,
        binding.archiveIcon,
        binding.contentBinding,
        null,
        multiSelector,
        clickListener,
        metaBinder,
    )

    /**
     * NoteTitleBinding supplies both the event row and the action row, so both are bound.
     */
    constructor(
        binding: NoteTitleBinding, multiSelector: MultiSelector, clickListener: ItemClickListener,
        metaBinder: MetaBinder
    ) : this(
        binding.root,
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
        metaBinder
    )

    override fun bindContent(note: EventfulNoteItem, options: NoteItemFactory) {
        // The preview is drawn in metaColor rather than titleColor. Its size comes from
        // spanForPosition(1), a fixed argument, so unlike ContentNoteViewHolder the size does not
        // depend on text length. An empty preview hides the title.
        bindTitle(note.preview, note.metaColor, options.spanForPosition(1))
    }
}
