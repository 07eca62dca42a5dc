package app.pageselect

import app.binding.CardTextBinding as PageSelectRvItemColorBinding
import app.pickers.ColorItem
import app.pickers.PageItem
import app.util.ThemeColors

/**
 * View holder that binds [ColorItem] colors to the corresponding card view
 * and sets a matching text color.
 */
internal class ColorPageHolder(
    private val binding: PageSelectRvItemColorBinding,
    onClick: (Int) -> Unit
) : PageHolder(binding.root, onClick) {

    override fun bindPage(page: PageItem) {
        val context = itemView.context
        val title = page.getTitle(context)
        binding.textView.text = title
        // Only ColorItem pages get a card color and text color. Other pages show just the title.
        if (page is ColorItem) {
            val color = page.color
            // The text color comes from the same color.value as the card background, so the two
            // always change together.
            binding.textView.setTextColor(
                ThemeColors.getTextColorFor(context, color.value)
            )
            // The title is fixed at three lines, so every color cell keeps the same height
            // whatever the title length.
            binding.textView.setLines(3)
            binding.cardView.setCardBackgroundColor(color.value)
        }
    }
}
