/*
 * Stand-in for the NoNonsense-FilePicker library (see AbstractFilePickerActivity).
 */
package com.nononsenseapps.filepicker

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvero.tonote.R
import java.io.File

/**
 * Lists one directory: a ".." row to go up, then its directories and (in [MODE_FILE]) its files.
 * Tapping a directory opens it; tapping a file picks it; in [MODE_DIR] the OK button picks the
 * directory shown.
 */
abstract class AbstractFilePickerFragment : Fragment() {

    private var mode = MODE_FILE
    private var allowCreateDir = false
    private lateinit var currentDir: File
    private lateinit var pathView: TextView
    private val adapter = ItemAdapter()

    /**
     * Only the start path, mode and folder-creation flag are kept. allowMultiple,
     * allowExistingFile and singleClick are ignored, so unlike the library there is no multiple
     * selection, and a tapped file is picked at once whatever singleClick says.
     */
    fun setArgs(startPath: String?, mode: Int, allowMultiple: Boolean, allowCreateDir: Boolean,
                allowExistingFile: Boolean, singleClick: Boolean) {
        arguments = Bundle().apply {
            putString(KEY_START_PATH, startPath)
            putInt(KEY_MODE, mode)
            putBoolean(KEY_ALLOW_CREATE_DIR, allowCreateDir)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: Bundle()
        mode = args.getInt(KEY_MODE, MODE_FILE)
        allowCreateDir = args.getBoolean(KEY_ALLOW_CREATE_DIR, false)
        val path = savedInstanceState?.getString(KEY_CURRENT_PATH) ?: args.getString(KEY_START_PATH)
        currentDir = File(path ?: Environment.getExternalStorageDirectory().path)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        pathView = TextView(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AbstractFilePickerFragment.adapter
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            if (allowCreateDir) addView(Button(context).apply {
                setText(R.string.filepicker_new_folder)
                setOnClickListener { showNewFolderDialog() }
            })
            addView(Button(context).apply {
                setText(android.R.string.cancel)
                setOnClickListener { (activity as? AbstractFilePickerActivity)?.onCancelled() }
            })
            if (mode == MODE_DIR) addView(Button(context).apply {
                setText(android.R.string.ok)
                setOnClickListener { pick(currentDir) }
            })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(pathView)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(buttons)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        open(currentDir)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CURRENT_PATH, currentDir.path)
    }

    private fun open(dir: File) {
        currentDir = dir
        pathView.text = dir.path
        val children = dir.listFiles()
            ?.filter { it.isDirectory || mode == MODE_FILE }
            ?.sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
            ?: emptyList()
        adapter.submit(children)
    }

    private fun pick(file: File) {
        (activity as? AbstractFilePickerActivity)?.onFilePicked(Uri.fromFile(file))
    }

    private fun onItemClicked(file: File) {
        if (file.isDirectory) open(file) else pick(file)
    }

    private fun showNewFolderDialog() {
        val input = EditText(requireContext())
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.filepicker_new_folder)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                if (name.isNotEmpty() && !name.contains('/')) {
                    val dir = File(currentDir, name)
                    if (dir.mkdir()) open(dir)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * View type 0 is the ".." row, 1 a directory, 2 a file.
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return DirViewHolder(text)
    }

    class DirViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items = emptyList<File>()

        fun submit(files: List<File>) {
            items = files
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size + 1

        override fun getItemViewType(position: Int) =
            if (position == 0) 0 else if (items[position - 1].isDirectory) 1 else 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            this@AbstractFilePickerFragment.onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = (holder as? DirViewHolder)?.text ?: return
            if (position == 0) {
                text.text = ".."
                holder.itemView.setOnClickListener { currentDir.parentFile?.let(::open) }
            } else {
                val file = items[position - 1]
                text.text = if (file.isDirectory) file.name + "/" else file.name
                holder.itemView.setOnClickListener { onItemClicked(file) }
            }
        }
    }

    companion object {
        /**
         * Only these two modes are handled in this stub. The library also defines a mode for
         * picking files and directories together and one for a new file.
         */
        const val MODE_FILE = 0
        const val MODE_DIR = 1
        private const val KEY_START_PATH = "KEY_START_PATH"
        private const val KEY_MODE = "KEY_MODE"
        private const val KEY_ALLOW_CREATE_DIR = "KEY_ALLOW_DIR_CREATE"
        private const val KEY_CURRENT_PATH = "KEY_CURRENT_PATH"
    }
}
