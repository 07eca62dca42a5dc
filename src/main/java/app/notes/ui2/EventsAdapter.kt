/*
 * Shows a read-only list of events. The list is filled only through submitEvents, which replaces
 * it as a whole.
 */
package app.notes.ui2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.inflateBinding
import com.torvero.tonote.databinding.EventsListItemNotclickableBinding
import com.torvero.tonote.model.notes.Event

class EventsAdapter : RecyclerView.Adapter<EventViewHolder>() {

    private val events = mutableListOf<Event>()

    override fun getItemCount(): Int = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        // Throws NullPointerException if inflateBinding returns null.
        val binding = parent.inflateBinding(EventsListItemNotclickableBinding::inflate)!!
        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bind(events[position])
    }

    fun submitEvents(newEvents: Collection<Event>) {
        events.clear()
        events.addAll(newEvents)
        // No diff is computed, so every row is rebound.
        notifyDataSetChanged()
    }
}
