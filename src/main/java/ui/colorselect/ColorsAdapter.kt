/*
 * Feeds a list of colors into ColorViewHolder cards. It turns each holder's position callbacks
 * into Color callbacks by looking the position up in the current list. updateColors swaps in a new
 * list and redraws every item.
 */
package ui.colorselect

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvero.tonote.model.notes.Color
import app.binding.CardSummaryBinding
import app.ui.inflateBinding
class ColorsAdapter(
    private var colors: ArrayList<Color>,
    private val onEdit: (color: Color) -> Unit,
    private val onClick: (color: Color) -> Unit
) : RecyclerView.Adapter<ColorViewHolder>() {
    override fun getItemCount() = colors.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ColorViewHolder =
        ColorViewHolder(
            binding = parent.inflateBinding(CardSummaryBinding::inflate),
            onEdit = { colors.getOrNull(it)?.let { color -> onEdit(color) } },
            onClick = { colors.getOrNull(it)?.let { color -> onClick(color) } }
        )

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.bind(colors[position])
    }

    /**
     * Only the reference is stored, so later changes the caller makes to newColors show up at the
     * next bind.
     */
    fun updateColors(newColors: ArrayList<Color>) {
        this.colors = newColors
        notifyDataSetChanged()
    }
}
