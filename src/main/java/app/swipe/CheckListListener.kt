package app.swipe

import androidx.recyclerview.widget.RecyclerView

/** What the checklist line holders report to their adapter, by adapter position. */
interface CheckListListener {
    fun onToggle(position: Int, checked: Boolean)
    fun startDrag(viewHolder: RecyclerView.ViewHolder)
    fun onLineClick(position: Int)
    fun onEnterPressed()
    fun onFocusIndexChanged(index: Int)
    fun removeLine(position: Int)
    fun setLineText(position: Int, text: String)
}
