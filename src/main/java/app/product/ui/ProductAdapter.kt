/*
 * Lists billing products after fixed header rows: a donate row then an info row when showDonate is
 * set, otherwise only the info row. Positions map to sortedProducts by subtracting that header
 * count, both when binding and when a buy click is turned into a Product on the events stream.
 * Until setViewModel is called the list has no rows.
 */
package app.product.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import billing2.BillingVM
import billing2.Product
import app.ui.inflateBinding
import app.binding.RowTextBinding as AcquireItemBinding
import io.reactivex.Observable as n_2
import io.reactivex.subjects.PublishSubject as c_2

internal class ProductAdapter : RecyclerView.Adapter<ProductViewHolder>() {
    /**
     * Subscribers to events get only clicks made after they subscribe, because a PublishSubject
     * does not replay earlier items.
     */
    private val subject = c_2.create<Product>()
    private var viewModel: BillingVM? = null

    val events: n_2<Product>
        get() = subject

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductViewHolder {
        val binding = parent.inflateBinding(AcquireItemBinding::inflate)!!
        // The click reports the holder's adapter position; the products follow the donate and info
        // rows (see onBindViewHolder). If it is outside sortedProducts, nothing is emitted.
        return ProductViewHolder(binding) { index ->
            viewModel?.sortedProducts
                ?.getOrNull(index - if (viewModel?.showDonate == true) 2 else 1)
                ?.let(subject::onNext)
        }
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val model = viewModel ?: return
        if (model.showDonate) {
            when (position) {
                0 -> holder.showBuyAction()
                1 -> holder.showUnavailable()
                else -> model.sortedProducts
                    .getOrNull(position - 2)
                    ?.let(holder::bind)
            }
        } else {
            when (position) {
                0 -> holder.showUnavailable()
                else -> model.sortedProducts
                    .getOrNull(position - 1)
                    ?.let(holder::bind)
            }
        }
    }

    override fun getItemCount(): Int {
        val model = viewModel ?: return 0
        return if (model.showDonate) {
            // With showDonate and 3 products the count is 5: position 0 is donate, 1 is info, and
            // positions 2 to 4 show products 0 to 2.
            model.sortedProducts.size + 2
        } else {
            model.sortedProducts.size + 1
        }
    }

    fun setViewModel(vm: BillingVM) {
        this.viewModel = vm
        notifyDataSetChanged()
    }
}
