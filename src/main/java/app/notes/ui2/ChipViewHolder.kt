/*
 * Binds one Event to a Material Chip and forwards taps by position. Body taps go to the clicks
 * observer and close-icon taps to the remove callback. The listeners are set once per holder and
 * read the position at tap time, so recycled holders report their current row.
 */
package app.notes.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.formatRelative
import com.torvero.tonote.R
import com.torvero.tonote.model.notes.Event
import com.google.android.material.chip.Chip
import io.reactivex.rxjava3.core.Observer

class ChipViewHolder(
    itemView: Chip,
    clicksObserver: Observer<Int>,
    onRemove: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener {
            // NO_POSITION means the holder has no adapter position at the moment, so the tap is
            // dropped.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                clicksObserver.onNext(position)
            }
        }
        itemView.setOnCloseIconClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onRemove(position)
            }
        }
    }

    fun bind(item: Event) {
        val chip = itemView as Chip
        chip.text = item.timestamp.formatRelative(chip.context, item.hasTime)
        chip.setChipIconResource(if (item.isNotified) R.drawable.ic_notified else R.drawable.ic_pending)
    }
}
