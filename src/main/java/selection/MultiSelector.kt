package selection

import android.util.SparseBooleanArray
import java.lang.ref.WeakReference

/**
 * Selection state of a list: which adapter positions are selected and whether selection mode is
 * on. Bound holders are tracked by position so that their look follows the state.
 */
open class MultiSelector {

    private val selections = SparseBooleanArray()
    private val holders = HashMap<Int, WeakReference<SelectHolder>>()

    var isSelectable: Boolean = false
        set(value) {
            field = value
            refreshAllHolders()
        }

    fun bindHolder(holder: SelectHolder, position: Int, id: Long) {
        holders[position] = WeakReference(holder)
        refreshHolder(holder, position)
    }

    fun isSelected(position: Int): Boolean = selections.get(position)

    fun setSelected(holder: SelectHolder, isSelected: Boolean) {
        setSelected(holder.bindingAdapterPosition, isSelected)
    }

    fun setSelected(position: Int, isSelected: Boolean) {
        if (position < 0) return
        if (isSelected) selections.put(position, true) else selections.delete(position)
        holders[position]?.get()?.let { refreshHolder(it, position) }
    }

    /** In selection mode a tap toggles the row and returns true; otherwise returns false. */
    fun tapSelection(holder: SelectHolder): Boolean {
        val position = holder.bindingAdapterPosition
        if (!isSelectable || position < 0) return false
        setSelected(position, !isSelected(position))
        return true
    }

    fun getSelectedPositions(): List<Int> =
        (0 until selections.size()).filter { selections.valueAt(it) }.map { selections.keyAt(it) }.sorted()

    fun clearSelections() {
        selections.clear()
        refreshAllHolders()
    }

    private fun refreshAllHolders() {
        holders.entries.toList().forEach { (position, ref) ->
            val holder = ref.get()
            if (holder == null) holders.remove(position) else refreshHolder(holder, position)
        }
    }

    private fun refreshHolder(holder: SelectHolder, position: Int) {
        // A recycled holder may now show another position; only the current one is refreshed.
        if (holder.bindingAdapterPosition != RecyclerViewNoPosition && holder.bindingAdapterPosition != position) return
        holder.isSelectable = isSelectable
        holder.isActivated = selections.get(position)
    }

    private companion object {
        const val RecyclerViewNoPosition = -1
    }
}
