/*
 * Shows one fixed header row above the submitted items and hands view-type choice, view-holder
 * creation and binding to the BaseGateway. The adapter itself keeps only the item list and turns
 * adapter positions into list indexes, so the gateway sees items indexed from 0.
 */
package com.torvero.tonote.services.filepicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FilePickerAdapter(private val logic: BaseGateway)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = emptyList<Any>()

    // Position 0 is the header, so item positions are shifted by one.
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        }
        return logic.itemType(position - 1, items[position - 1])
    }

    override fun getItemCount(): Int {
        // The extra one is the header, so an empty list still yields a count of 1.
        return items.size + 1
    }

    fun submitList(items: List<Any>) {
        this.items = items
        // The old list is replaced wholesale and every row rebinds, since no diff is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            // This cast fails unless createViewHolder returned a HeaderViewHolder for view type 0.
            logic.bindHeader(viewHolder as FilePickerContract.HeaderViewHolder)
            return
        }
        logic.bindItem(viewHolder as FilePickerContract.ItemViewHolder, position - 1, items[position - 1])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return logic.createViewHolder(parent, viewType)
    }
}
