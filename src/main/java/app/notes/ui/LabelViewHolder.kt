package app.notes.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notes.list3.HeaderItem

/**
 * Binds a section header: the title becomes the text, and an empty title gets a fixed height of 8
 * instead of WRAP_CONTENT.
 */
class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(model: HeaderItem) {
        (itemView as TextView).text = model.title
        itemView.getLayoutParams().height =
            (if (model.title.isEmpty()) 8 else ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
