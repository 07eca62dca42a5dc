package app.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/**
 * Thin VH wrapper around a [MaterialButton] toggle.
 * Shared base for headers and color chips.
 */
internal open class CheckToggleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Checked state is set before the old listeners are removed, so a recycled holder's previous
     * listener can still fire here.
     */
    fun bindToggle(checked: Boolean, onChanged: (Boolean, Int) -> Unit) {
        (itemView as MaterialButton).apply {
            isChecked = checked
            clearOnCheckedChangeListeners()
            // Position is read when the toggle changes, not when it is bound.
            addOnCheckedChangeListener { btn, isChecked ->
                onChanged.invoke(isChecked, bindingAdapterPosition)
            }
        }
    }
}
