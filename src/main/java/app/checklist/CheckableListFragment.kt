/*
 * Shows a note as a list of checkable lines in a RecyclerView, built from the share model of the
 * hosting ReadNoteActivity. The adapter's items are the single source for the note: getModel and
 * content turn them back into text and checkings. The secondary button checks or unchecks every
 * line and stores that choice in EditingPreference. The adapter reports progress into the label
 * and sends check changes to the activity through updateChecks. On a fresh start, not a restore,
 * LineFinder picks a line, whose text field then gets focus with the search match selected.
 */
package app.checklist

import android.os.Bundle
import android.text.Selection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvero.tonote.R
import app.adapter.CheckableLineAdapter
import app.base.NoteFragment
import app.binding.RecyclerListBinding
import app.checklist2.LineFinder
import app.di.AndroidInjectorHolder
import app.settings.EditingPreference
import com.torvero.tonote.details.ReadNoteActivity
import com.torvero.tonote.model.notes.toCheckableList
import com.torvero.tonote.model.notes.toCheckings
import com.torvero.tonote.model.notes.toContent
import com.google.android.material.button.MaterialButton
import editor.spannableOf
import javax.inject.Inject

/**
 * The fragment is its own checked-change listener, so the secondary button can add and remove it
 * directly.
 */
internal class CheckableListFragment : NoteFragment(), NoteContentView,
    MaterialButton.OnCheckedChangeListener, AndroidInjectorHolder {
    @Inject
    lateinit var editingPreference: EditingPreference

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy.
     */
    private var binding: RecyclerListBinding? = null
    /**
     * Assigned in onViewCreated; getModel and content throw UninitializedPropertyAccessException
     * if called before that.
     */
    private lateinit var listAdapter: CheckableLineAdapter

    override fun getModel(): NoteContentViewModel {
        // Content and checkings are derived from the same item list, so the two always describe
        // the same lines.
        val content = listAdapter.items.toContent()
        val checking = listAdapter.items.toCheckings()
        return NoteContentViewModel(content, checking)
    }

    override val content: String get() = listAdapter.items.toContent()

    override fun onCheckedChanged(button: MaterialButton, isChecked: Boolean) {
        // The stored preference and every adapter item both follow the button state, so the next
        // list opens with the same check-all setting.
        editingPreference.checkAll = isChecked
        listAdapter.setAllChecked(isChecked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RecyclerListBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before the binding is dropped; the safe calls make this a no-op
        // if the view was never inflated.
        binding?.secondaryButton?.removeOnCheckedChangeListener(this)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            primaryButton.isVisible = false
            // A host that is not a ReadNoteActivity gets an empty model, which yields an empty
            // list.
            val model = (context as? ReadNoteActivity)?.createShareModel() ?: NoteContentViewModel("")
            val layoutManager = LinearLayoutManager(context)
            val lines = model.toCheckableList().toMutableList()
            listAdapter = CheckableLineAdapter(
                lines,
                editingPreference.autoLinkMask,
                editingPreference.checkAll,
                { current, total ->
                    label.text = getString(
                        R.string.checking_progress,
                        current,
                        total
                    )
                },
                { text ->
                    (context as? ReadNoteActivity)?.updateChecks(text)
                }
            )
            list.apply {
                this.layoutManager = layoutManager
                isNestedScrollingEnabled = false
                adapter = listAdapter
                // Keep no recycled views for item types 0, 1 and 2
                recycledViewPool.apply {
                    // A pool size of zero means view holders of these types are discarded rather
                    // than rebound to another line.
                    setMaxRecycledViews(0, 0)
                    setMaxRecycledViews(1, 0)
                    setMaxRecycledViews(2, 0)
                }
            }
            listAdapter.refresh()
            secondaryButton.apply {
                isChecked = editingPreference.checkAll
                addOnCheckedChangeListener(this@CheckableListFragment)
            }
            // This only leaves the apply block; after a restore the initial focus step is skipped.
            if (savedInstanceState != null) return@apply
            val index = LineFinder.findLineIndex(
                listAdapter.items, editingPreference.checkAll,
                editingPreference.autoFocus, model.searchPattern
            )

            if (index > 0) list.post { selectMatch(this@apply, index, model) }
        }
    }

    /**
     * Returns quietly if that position has no bound holder or the row lacks line_content. The
     * match is case-insensitive: pattern "milk" in "Buy Milk" gives start 4 and selects 4 to 8.
     * Focus is requested even when no pattern or no match exists.
     */
    private fun selectMatch(view: RecyclerListBinding, index: Int, model: NoteContentViewModel) {
        val itemHolder = view.list.findViewHolderForAdapterPosition(index) ?: return
        val edit = itemHolder.itemView.findViewById<TextView>(R.id.line_content) ?: return
        model.searchPattern?.let {
            val text = edit.spannableOf()
            val start = text.indexOf(it, ignoreCase = true)
            if (start >= 0) Selection.setSelection(text, start, start + it.length)
        }
        edit.requestFocus()
    }
}
