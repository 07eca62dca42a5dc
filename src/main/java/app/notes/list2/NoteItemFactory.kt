/*
 * Builds the view holders for the note list and sizes their spans from two display flags and a
 * span count. updateModes derives viewType and layoutMode from the flags; it runs at construction
 * and after each flag setter. createViewHolder turns a view type number into a holder with its
 * layout binding and meta binder. spanForPosition shrinks the span further down the list.
 */
package app.notes.list2

import android.view.ViewGroup
import app.notes.ui.ContentNoteViewHolder
import app.notes.ui.FolderViewHolder
import app.notes.ui.ItemViewHolder
import app.notes.ui.MetaBinder
import app.notes.ui.TitleNoteViewHolder
import selection.MultiSelector
import app.ui.inflateBinding
import app.binding.CardDetailBinding as NoteListItemHeaderBinding
import app.binding.CardItemBinding2 as NoteListItemFolderWithMetaBinding
import app.binding.CardPairBinding as NoteListItemFolderBinding
import app.binding.DetailPanelBinding as NoteListItemBinding
import app.binding.ListItemBinding as NoteListItemWithMetaBinding
import app.binding.NoteTitleBinding as NoteListItemHeaderWithMetaBinding

class NoteItemFactory(
    val spanCount: Int,
    private var withMeta: Boolean,
    private var compact: Boolean
) {
    /**
     * At least 16, or two more than the span count if that is larger. For example, spanCount 3
     * gives 16 and spanCount 20 gives 22.
     */
    val poolSize = maxOf(16, spanCount + 2)
    /**
     * Only updateModes changes this value. init replaces the default before any caller can read
     * it.
     */
    var viewType = TYPE_ITEM_SF2
        private set
    var layoutMode = CONTENT_ONLY_NO_META
        private set

    init {
        updateModes()
    }

    // Picks the note item type and the folder item type from the flags.
    private fun updateModes() {
        layoutMode = when {
            compact && withMeta -> CONTENT_ONLY_NO_META
            compact -> CONTENT_ONLY
            withMeta -> TITLE_AND_CONTENT_META
            else -> TITLE_AND_CONTENT
        }
        // This condition reduces to withMeta alone. With meta the type is TYPE_ITEM_SF2, without
        // it TYPE_ITEM_FS2, and compact plays no part here.
        viewType = when {
            compact && withMeta || (!compact && withMeta) -> TYPE_ITEM_SF2
            else -> TYPE_ITEM_FS2
        }
    }

    fun createViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
        multiSelector: MultiSelector,
        clickListener: ItemViewHolder.ItemClickListener
    ): ItemViewHolder {
        // This matches the viewType parameter, not the property. The two BIG types and
        // TYPE_ITEM_SF2 get the default meta binder, and the other three named types get the
        // folder binder. Any other number, such as 4 or 5, gets the same holder as TYPE_ITEM_FS.
        return when (viewType) {
            TYPE_ITEM_SF -> {
                TitleNoteViewHolder(
                    viewGroup.inflateBinding(NoteListItemHeaderBinding::inflate)!!,
                    multiSelector, clickListener, MetaBinder.folderBinder)
            }
            TYPE_ITEM_BIG_SF -> {
                TitleNoteViewHolder(
                    viewGroup.inflateBinding(NoteListItemHeaderWithMetaBinding::inflate)!!,
                    multiSelector, clickListener, MetaBinder.defaultBinder)
            }
            TYPE_ITEM_FS -> {
                ContentNoteViewHolder(
                    viewGroup.inflateBinding(NoteListItemBinding::inflate)!!,
                    multiSelector, clickListener, MetaBinder.folderBinder)
            }
            TYPE_ITEM_BIG_FS -> {
                ContentNoteViewHolder(
                    viewGroup.inflateBinding(NoteListItemWithMetaBinding::inflate)!!,
                    multiSelector, clickListener, MetaBinder.defaultBinder)
            }
            TYPE_ITEM_FS2 -> {
                FolderViewHolder(
                    viewGroup.inflateBinding(NoteListItemFolderBinding::inflate)!!,
                    multiSelector, clickListener, MetaBinder.folderBinder)
            }
            TYPE_ITEM_SF2 -> {
                FolderViewHolder(
                    viewGroup.inflateBinding(NoteListItemFolderWithMetaBinding::inflate)!!,
                    multiSelector, clickListener, MetaBinder.defaultBinder)
            }
            else -> {
                ContentNoteViewHolder(
                    viewGroup.inflateBinding(NoteListItemBinding::inflate)!!,
                    multiSelector, clickListener, MetaBinder.folderBinder)
            }
        }
    }

    fun spanForPosition(position: Int): Int {
        // Positions 0 to 39 take the full span, 40 to 79 one less, and 80 onward two less, never
        // below 1. For example, with spanCount 3, position 50 gives 2 and position 100 gives 1.
        // Negative positions fall in the first band.
        return when {
            position < 40 -> spanCount
            position < 80 -> maxOf(1, spanCount - 1)
            else -> maxOf(1, spanCount - 2)
        }
    }

    /**
     * Changes this instance in place and returns it, so every holder of this reference sees the
     * new modes.
     */
    fun withCompact(compact: Boolean): NoteItemFactory {
        this.compact = compact
        updateModes()
        return this
    }

    /**
     * Returns a new factory because spanCount and poolSize are fixed at construction. The flags
     * are copied and this instance is left as it was.
     */
    fun withSpanCount(spanCount: Int): NoteItemFactory {
        return NoteItemFactory(spanCount, withMeta, compact)
    }

    /**
     * Like withCompact, this mutates and returns the same instance instead of building a new one.
     */
    fun withMetaFlag(withMeta: Boolean): NoteItemFactory {
        this.withMeta = withMeta
        updateModes()
        return this
    }

    /**
     * The view type constants are private, so callers get a type number only through viewType.
     */
    companion object {
        private const val TYPE_ITEM_SF = 0
        private const val TYPE_ITEM_BIG_SF = 1
        private const val TYPE_ITEM_FS = 2
        private const val TYPE_ITEM_BIG_FS = 3

        private const val TYPE_ITEM_FS2 = 6
        private const val TYPE_ITEM_SF2 = 7

        private const val TITLE_AND_CONTENT = 0
        private const val TITLE_AND_CONTENT_META = 1
        private const val CONTENT_ONLY = 2
        private const val CONTENT_ONLY_NO_META = 3
    }
}
