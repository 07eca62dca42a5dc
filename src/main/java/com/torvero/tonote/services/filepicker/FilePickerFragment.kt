/*
 * Extends the library file picker fragment so that holders of any view type but 0 that are
 * directory holders get 16 sp text.
 */
package com.torvero.tonote.services.filepicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nononsenseapps.filepicker.AbstractFilePickerFragment
import com.nononsenseapps.filepicker.FilePickerFragment as BaseFileAdapter

class FilePickerFragment : BaseFileAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh = super.onCreateViewHolder(parent, viewType)
        if (viewType != 0) {  // view type 0 keeps its default text size
            (vh as? AbstractFilePickerFragment.DirViewHolder)?.text?.textSize = 16f
        }
        // Other holders are returned as the library built them.
        return vh
    }

    companion object

}
