package app.pageselect

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardTextBinding as PageSelectRvItemColorBinding
import app.binding.CardImageBinding as PageSelectRvItemIconBinding
import app.pickers.BlankItem
import app.pickers.ColorItem
import app.pickers.PageItem
import app.ui.inflateBinding

/**
 * Recycler adapter for page picker items supporting color, icon, and blank cells.
 * Dispatches user clicks to the provided callback.
 */
internal class PageAdapter(
    private val pages: Array<PageItem>,
    private val onClick: (PageItem) -> Unit
) : RecyclerView.Adapter<PageHolder>() {

    override fun getItemCount(): Int = pages.size

    // View types: 0 = blank cell, 1 = color cell, 2 = icon cell
    override fun getItemViewType(position: Int): Int = when (pages.getOrNull(position)) {
        // Out-of-range positions map to type 0, the same as BlankItem, so they get a blank cell.
        null, is BlankItem -> 0
        is ColorItem -> 1
        else -> 2
    }

    /** Binds the [PageItem] at [position] to the given holder, if any. */
    fun bindItem(holder: PageHolder, position: Int) {
        // getOrNull leaves the holder unbound for out-of-range positions instead of throwing.
        pages.getOrNull(position)?.let { holder.bindPage(it) }
    }

    /**
     * Any view type other than 1 or 2 gets a bare View. Its bindPage is the base no-op and its
     * clicks are ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder = when (viewType) {
        // The page is looked up again at click time. NO_POSITION (-1) gives null from getOrNull,
        // so onClick is not called.
        1 -> ColorPageHolder(parent.inflateBinding(PageSelectRvItemColorBinding::inflate)) { pos ->
            pages.getOrNull(pos)?.let { onClick(it) }
        }

        2 -> IconPageHolder(parent.inflateBinding(PageSelectRvItemIconBinding::inflate)) { pos ->
            pages.getOrNull(pos)?.let { onClick(it) }
        }

        else -> PageHolder(View(parent.context)) { /* blank cells ignore clicks */ }
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        bindItem(holder, position)
    }
}
