package com.torvero.tonote.services.filepicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import picker.BaseFileAdapter

class FilePickerFragment : BaseFileAdapter() {

    /**
     * Only ItemViewHolder instances with a non-zero view type get 16sp text; all other holders are
     * returned unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh = super.onCreateViewHolder(parent, viewType)
        if (viewType != 0) {  // view type 0 keeps its default text size
            (vh as? FileListAdapter.ItemViewHolder)?.textView?.textSize = 16f
        }
        return vh
    }

    companion object

}
