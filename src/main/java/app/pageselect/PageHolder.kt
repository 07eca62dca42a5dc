package app.pageselect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pickers.PageItem

/**
 * Base [RecyclerView.ViewHolder] for a page picker entry; invokes onClick with the adapter position
 * when the item view is tapped.
 */
internal open class PageHolder(
    itemView: View,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    init {
        // The position is read at click time, not bind time, so it follows item moves. It can be
        // NO_POSITION (-1) while the holder is being removed.
        itemView.setOnClickListener { onClick(bindingAdapterPosition) }
    }

    /** Binds [page] to the view controlled by this holder. */
    open fun bindPage(page: PageItem): Unit = Unit
}
