/*
 * Fills one list row in one of three forms: a product with price and buy button, a donate row
 * whose button opens a link, or an info row with no button. A buy click passes the holder's
 * current adapter position to the callback, and the adapter maps that position back to a product.
 */
package app.product.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import billing2.Product
import app.ui.openLinkResource
import com.torvero.tonote.R
import app.binding.RowTextBinding as AcquireItemBinding

internal class ProductViewHolder(
    private val binding: AcquireItemBinding,
    private val buyClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(product: Product) {
        binding.title.text = product.details.title
        binding.title.visibility = View.VISIBLE

        binding.description.text = product.details.description
        binding.buyButton.visibility = View.VISIBLE

        // An active product gets a disabled button labelled as purchased and an invisible price,
        // which still takes its layout space, unlike GONE.
        if (product.isActive()) {
            binding.price.visibility = View.INVISIBLE
            binding.buyButton.isEnabled = false
            binding.buyButton.setText(R.string.purchased)
        } else {
            binding.price.visibility = View.VISIBLE
            binding.price.text = product.details.formattedPrice()
            binding.buyButton.isEnabled = true
            binding.buyButton.setText(R.string.buy)
            binding.buyButton.setOnClickListener(::onBuyClick)
        }
    }

    fun showBuyAction() {
        binding.title.visibility = View.GONE
        binding.description.setText(R.string.donate_description)

        binding.buyButton.isEnabled = true
        binding.buyButton.visibility = View.VISIBLE
        binding.buyButton.setText(R.string.donate_button)
        binding.buyButton.setOnClickListener(::openHelp)

        binding.price.visibility = View.GONE
    }

    fun showUnavailable() {
        binding.title.visibility = View.GONE
        binding.description.setText(R.string.acquire_info)

        binding.buyButton.visibility = View.GONE

        binding.price.visibility = View.GONE
    }

    private fun onBuyClick(view: View) {
        val index = bindingAdapterPosition
        // The position is NO_POSITION while the holder is not tied to an adapter position, for
        // example during a removal, and then the click is dropped.
        if (index != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            buyClicked(index)
        }
    }

    private fun openHelp(view: View) {
        view.context.openLinkResource(R.string.donate_link)
    }
}
