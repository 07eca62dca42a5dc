/*
 * Binds a folder card: it sets the background colour and title, then draws either a folder image
 * or a folder meta row through the supplied MetaBinder. It passes null archive views to
 * ItemViewHolder, so a swipe can reveal only the delete hint, and a positive swipe shows no hint
 * at all.
 */
package app.notes.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.CardPairBinding
import app.binding.ItemIconBinding
import app.notes.list2.NoteItemFactory
import app.notes.list3.FolderItem
import com.google.android.material.card.MaterialCardView
import selection.MultiSelector

class FolderViewHolder(
    itemView: View,
    private val cardView: MaterialCardView,
    titleText: TextView,
    deleteText: TextView,
    deleteIcon: ImageView,
    private val folderImage: ImageView?,
    private val binding: ItemIconBinding?,
    multiSelector: MultiSelector,
    clickListener: ItemClickListener,
    private val metaBinder: MetaBinder,
) : ItemViewHolder(
    itemView,
    multiSelector,
    cardView,
    titleText,
    deleteText,
    deleteIcon,
    null,
    null,
    clickListener,
) {
    /**
     * This layout provides a folder image but no meta row, so bind calls only
     * metaBinder.bindFolderImage.
     */
    constructor(
        binding: CardPairBinding,
        multiSelector: MultiSelector,
        clickListener: ItemClickListener,
        metaBinder: MetaBinder
    ) : this(
        binding.root,
        binding.cardView,
        binding.titleText,
        binding.deleteText,
        binding.deleteIcon,
        binding.folderImage,
        null,
        multiSelector,
        clickListener,
        metaBinder
    )

    /**
     * The reverse case: a meta row and no image, so bind calls only metaBinder.bindFolder.
     */
    constructor(
        binding: app.binding.CardItemBinding2,
        multiSelector: MultiSelector,
        clickListener: ItemClickListener,
        metaBinder: MetaBinder
    ) : this(
        binding.root,
        binding.cardView,
        binding.titleText,
        binding.deleteText,
        binding.deleteIcon,
        null,
        binding.folderMeta,
        multiSelector,
        clickListener,
        metaBinder,
    )

    fun bind(folder: FolderItem, options: NoteItemFactory) {
        cardView.setCardBackgroundColor(folder.backgroundColor)
        bindTitle(folder.title, folder.titleColor, options.poolSize)

        // Each binding-based constructor leaves exactly one of these two null, so one of the two
        // calls runs; the primary constructor could pass both or neither.
        binding?.let { metaBinder.bindFolder(it, folder) }
        folderImage?.let { metaBinder.bindFolderImage(it, folder) }
    }
}
