/*
 * Binds one Event to a non-clickable row: the time relative to now, plus either the notified or
 * the pending icon.
 */
package app.notes.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.formatRelative
import com.torvero.tonote.databinding.EventsListItemNotclickableBinding
import com.torvero.tonote.model.notes.Event

class EventViewHolder(private val binding: EventsListItemNotclickableBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Event) {
        binding.eventTime.text = item.timestamp.formatRelative(itemView.context, item.hasTime)
        
        // Both icons are set on every bind because a recycled row keeps the visibility of the
        // event it showed before.
        if (item.isNotified) {
            binding.notifiedIcon.visibility = View.VISIBLE
            binding.pendingIcon.visibility = View.GONE
        } else {
            binding.notifiedIcon.visibility = View.GONE
            binding.pendingIcon.visibility = View.VISIBLE
        }
    }
}
