/*
 * Base row holder. Its bind does nothing, so the footer and type-4 rows show only their layout.
 */
package app.swipe

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torvero.tonote.model.notes.CheckableLine

open class LineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(line: CheckableLine, focused: Boolean, linkMask: Int) {

    }
}
