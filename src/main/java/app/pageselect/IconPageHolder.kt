/*
 * Fills an icon card with a page's title and drawable, while click forwarding to the adapter
 * position comes from the base holder.
 */
package app.pageselect

import app.binding.CardImageBinding as PageSelectRvItemIconBinding
import app.pickers.PageItem

/** [PageHolder] that renders icon pages: the icon plus its title. */
internal class IconPageHolder(
    private val binding: PageSelectRvItemIconBinding,
    onClick: (Int) -> Unit
) : PageHolder(binding.root, onClick) {

    override fun bindPage(page: PageItem) {
        val context = itemView.context
        val title = page.getTitle(context)
        binding.textView.text = title
        // Replaced on every bind, so a recycled holder shows the icon of its current page.
        binding.imageView.setImageDrawable(page.getIcon(context))
    }
}
