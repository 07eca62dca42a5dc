/*
 * Shows a mix of headers, folders and notes in a RecyclerView and lets a NoteItemFactory pick
 * layouts and build every non-header view holder. setNotes swaps the whole list and redraws it.
 * View holders report clicks to ItemListener, which looks up the item by position and pushes note
 * items into a subject exposed as the throttled clicks stream. Header rows use a fixed view type
 * and stretch across every column of a staggered grid.
 */
package app.notes

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.notes.list2.NoteItemFactory
import app.notes.list3.EventfulNoteItem
import app.notes.list3.FolderItem
import app.notes.list3.HeaderItem
import app.notes.list3.NoteItem
import app.notes.list3.TitleItem
import app.notes.ui.FolderViewHolder
import app.notes.ui.ItemViewHolder
import app.notes.ui.LabelViewHolder
import app.notes.ui.NoteItemViewHolder
import app.ui.inflateLayout
import com.torvero.tonote.utils.recyclerview.StickyStaggeredGridLayoutManager.FullSpanLookup
import selection.MultiSelector
import io.reactivex.Observable
import com.torvero.tonote.R.layout as LayoutIds
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class NotesAdapter2(
    private var viewOptions: NoteItemFactory
) : RecyclerView.Adapter<ViewHolder>(), FullSpanLookup {

    /**
     * setNotes stores the caller's list itself, so later changes to it show up only after another
     * notify call.
     */
    private var notes = ArrayList<TitleItem>()
    private val clickSubject = PublishSubject.create<NoteItem>()
    private val viewEvents = MultiSelector()
    private val listener = ItemListener()
    private inner class ItemListener : ItemViewHolder.ItemClickListener {

        override fun onItemClick(viewHolder: ItemViewHolder) {

            val pos = viewHolder.bindingAdapterPosition

            // getOrNull guards against NO_POSITION (-1) while a holder is being removed.
            val note = notes.getOrNull(pos)

            // Only notes are emitted; clicks on folders and headers are dropped.
            if (note is NoteItem)
                clickSubject.onNext(note)
        }

        override fun onItemLongClick(viewHolder: ItemViewHolder): Boolean {
            return true
        }
    }

    /**
     * The first click passes and others within 300 ms are dropped: taps at 0, 100 and 350 ms emit
     * the first and the third.
     */
    val clicks: Observable<NoteItem> = clickSubject.throttleFirst(300, TimeUnit.MILLISECONDS)

    fun setNotes(notes: ArrayList<TitleItem>) {
        this.notes = notes
        notifyDataSetChanged()
    }

    override fun isFullSpanAt(position: Int): Boolean {
        return notes[position] is HeaderItem
    }

    override fun getItemCount(): Int {
        return notes.size
    }

    /**
     * 111 must not collide with the factory's own types; folders take viewType and every other
     * item takes layoutMode.
     */
    override fun getItemViewType(position: Int): Int {
        val item = notes[position]

        if (item is HeaderItem) {
            return 111 // header view type
        }

        if (item is FolderItem)
            return viewOptions.viewType

        return viewOptions.run { layoutMode }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = notes[position]

        // Safe casts skip a holder of the wrong class, and item kinds not listed are left unbound.
        when (item) {

            is FolderItem -> (viewHolder as? FolderViewHolder)?.bind(item, viewOptions)

            is EventfulNoteItem -> (viewHolder as? NoteItemViewHolder)?.bind(item, viewOptions)

            is HeaderItem -> (viewHolder as? LabelViewHolder)?.bind(item)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

        // Must match the 111 returned by getItemViewType for headers.
        if (viewType == 111) // header view type
            return LabelViewHolder(viewGroup.inflateLayout(LayoutIds.item_label))


        return viewOptions.run { createViewHolder(viewGroup, viewType, viewEvents, listener) }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        val layoutParams = holder.itemView.layoutParams

        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {

            // Header rows are told to span all columns when attached, because only staggered grid
            // layout params carry isFullSpan.
            if (isFullSpanAt(holder.layoutPosition)) {
                layoutParams.isFullSpan = true
            }
        }

    }
}
