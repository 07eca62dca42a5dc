/*
 * Shows a note's lines as a checkable, reorderable list and turns the list back into note text
 * plus check states. onViewCreated builds the CheckListAdapter from saved state or fragment
 * arguments, and from then on the adapter's lines are the single source for content, getModel and
 * saved state, so those members must not run before the view exists. The view binding lives only
 * between onCreateView and onDestroyView. Preferences supply the checked-filter toggle, link mask
 * and focus mode, and on resume they gate a one-off drag hint.
 */
package app.checklist

import android.os.Bundle
import android.text.Selection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.NoteFragment
import app.binding.RecyclerListBinding
import app.checklist2.LineFinder
import com.torvero.tonote.R
import com.torvero.tonote.model.notes.toCheckableList
import com.torvero.tonote.model.notes.toCheckings
import com.torvero.tonote.model.notes.toContent
import com.google.android.material.button.MaterialButton
import app.di.AndroidInjectorHolder
import editor.spannableOf
import java.util.concurrent.TimeUnit
import app.logging.Logger
import com.jakewharton.rxbinding3.view.clicks
import javax.inject.Inject
import app.settings.EditingPreference
import app.settings.HintPreference
import app.swipe.CheckListAdapter
import app.swipe.TextLineViewHolder
import app.ui.resolveThemeInt
class ChecklistFragment : NoteFragment(), NoteContentView,
    MaterialButton.OnCheckedChangeListener, AndroidInjectorHolder {

    @Inject
    lateinit var hintPreference: HintPreference
    @Inject
    lateinit var editingPreference: EditingPreference

    private var binding: RecyclerListBinding? = null
    private lateinit var listAdapter: CheckListAdapter

    /**
     * Rebuilt from the adapter's current lines on every read, so it reflects unsaved edits;
     * reading it before onViewCreated fails because listAdapter is lateinit.
     */
    override val content: String
        get() = listAdapter.lines.toContent()

    /**
     * Text and check states come from the same lines snapshot, so they stay aligned line for line.
     */
    override fun getModel(): NoteContentViewModel {
            val items = listAdapter.lines
            return NoteContentViewModel(items.toContent(), items.toCheckings())
        }

    /**
     * Writes the preference first and then filters the adapter, so the next onViewCreated starts
     * with the same filter state.
     */
    override fun onCheckedChanged(button: MaterialButton?, isChecked: Boolean) {
        editingPreference.setCheckedFilterEnabled(isChecked)
        listAdapter.setCheckedFilter(isChecked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = RecyclerListBinding.inflate(inflater)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is detached before the binding is dropped, so a destroyed view's button can
        // no longer call back into this fragment.
        binding?.secondaryButton?.removeOnCheckedChangeListener(this)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The hint stays pending until highlightFocusedItem marks the same (5, 2) pair as shown,
        // so every resume retries it until it succeeds once.
        if (!hintPreference.shouldShowHint(5, 2)) return
        val list = view?.findViewById<RecyclerView>(R.id.listView) ?: return
        // The 500 ms delay gives the list time to lay out its rows before the focused row's holder
        // is looked up.
        list.postOnAnimationDelayed((Runnable { highlightFocusedItem(list) }), 500L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(getModel().toBundle())
        outState.putInt("focusPosition", listAdapter.focusedIndex)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val b = binding ?: return
        val layoutManager = LinearLayoutManager(context)
        // Saved state is preferred because after recreation it carries the edited lines, while the
        // arguments still hold the note as first opened.
        val checkState = NoteContentViewModel(bundle ?: arguments)
        val lines = checkState.toCheckableList().toMutableList()
        // With saved state the stored index is reused, and Bundle.getInt gives 0 if the key is
        // missing; on first creation LineFinder picks the line from the filter, focus mode and
        // search pattern.
        val focusPosition = bundle?.getInt("focusPosition") ?: LineFinder.findLineIndex(
            lines,
            editingPreference.isCheckedFilterEnabled(),
            editingPreference.focusMode(),
            checkState.searchPattern
        )
        listAdapter = CheckListAdapter(
            lines = lines,
            focusedIndex = focusPosition,
            onItemFocus = layoutManager::scrollToPosition,
            onItemUnfocus = { layoutManager.findViewByPosition(it)?.clearFocus() },
            linkMask = editingPreference.autoLinkMask,
            checkedFilter = editingPreference.isCheckedFilterEnabled(),
            normalColor = context.resolveThemeInt(
                android.R.attr.colorBackground
            ),
            highlightColor = context.resolveThemeInt(
                R.attr.dragHighlightColor
            ),
            onItemsCount = { all, done -> b.label.text = getString(R.string.checked_count, done, all) }
        )
        b.list.let { rv ->
            rv.layoutManager = layoutManager
            rv.isNestedScrollingEnabled = false
            rv.adapter = listAdapter
            rv.itemAnimator = DefaultItemAnimator()
            // A pool size of 0 for view types 0, 1 and 2 means scrapped rows are discarded and new
            // holders are always created.
            rv.recycledViewPool.let { pool ->
                pool.setMaxRecycledViews(0, 0)
                pool.setMaxRecycledViews(1, 0)
                pool.setMaxRecycledViews(2, 0)
            }
        }
        // Fills the checked-count label through onItemsCount before the user changes anything.
        listAdapter.updateCounts()
        layoutManager.scrollToPosition(listAdapter.focusedIndex)
        // throttleFirst drops further taps within one second of a sort; the subscription is handed
        // to the base class to dispose.
        addDisposable(
            b.primaryButton
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                    { listAdapter.sortLines() },
                    { Logger.e(it) }
                )
        )
        b.secondaryButton.let {
            it.isChecked = editingPreference.isCheckedFilterEnabled()
            it.addOnCheckedChangeListener(this)
        }
        // Runs only on first creation with a search pattern, posted so the focused row exists when
        // the text is looked up.
        if (bundle == null && checkState.searchPattern != null) {
            b.list.post { selectMatchingText(b, checkState) }
        }
    }

    /**
     * If the row is off-screen or not a text row, it returns without marking the hint, so a later
     * resume tries again.
     */
    private fun highlightFocusedItem(list: RecyclerView) {
        val item = list
            .findViewHolderForLayoutPosition(listAdapter.focusedIndex)
            ?.let { it as? TextLineViewHolder }
            ?: return
        listAdapter.startDragFrom(item)
        hintPreference.markHintShown(5, 2)
    }

    private fun selectMatchingText(b: RecyclerListBinding, model: NoteContentViewModel) {
        val holder = b.list.findViewHolderForAdapterPosition(listAdapter.focusedIndex) ?: return
        val view = holder.itemView.findViewById<TextView>(R.id.textView) ?: return
        val span = view.spannableOf()
        val pattern = model.searchPattern ?: return
        // The case-insensitive search selects the first match: "milk" in "Buy Milk" gives offset 4
        // and a selection of 4 to 8; without a match, the text only gets focus.
        val offset = span.indexOf(pattern, 0, true)
        if (offset >= 0) Selection.setSelection(span, offset, offset + pattern.length)
        view.requestFocus()

    }

    /**
     * Needs the adapter, so it is valid only after onViewCreated.
     */
    fun setChecks(checks: String) =
        listAdapter.applyCheckKinds(checks)

    companion object {
        // The bundle stored as arguments is what onViewCreated reads when there is no saved state.
        fun newInstance(checkState: NoteContentViewModel): ChecklistFragment {
            return ChecklistFragment().also { it.arguments = checkState.toBundle() }
        }
    }
}
