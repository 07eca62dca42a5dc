/*
 * Edits a note's text in an EditText, with rich formatting handled by SpanEditor. Content is
 * loaded from saved state or, on first creation, from the arguments. A non-empty checking value
 * marks formatted content, which is parsed with theme styles; otherwise the text is used as is.
 * getModel writes HTML tagged "h" when spans exist, otherwise plain text, and the same model is
 * put into the saved state, so the load path reads it back. As the ChecklistEditor, the fragment
 * shows the alignment menu, color picker, no-selection alert and font scale list for
 * FontOptionsPresenter. Recent colors are kept most-recent-first, at most 12, and saved to
 * EditingPreference only when changed. Optional autolinking is reapplied after typing pauses.
 */
package app.checklist

import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.PopupMenu
import androidx.core.text.util.LinkifyCompat
import com.torvero.tonote.R
import app.base.NoteFragment
import app.details.FontOptionsPresenter
import app.di.AndroidInjectorHolder
import app.settings.EditingPreference
import com.flask.colorpicker.ColorPickerView
import com.torvero.tonote.details.NewNoteActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import editor.SpanEditor
import editor.SpanStyleFactory
import editor.toHtml
import editor.toSpannable
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class NoteEditorFragment : NoteFragment(), NoteContentView, AndroidInjectorHolder,
    ChecklistEditor {
    @Inject
    lateinit var editingPreference: EditingPreference

    @Inject
    lateinit var fontPresenter: FontOptionsPresenter
    /**
     * Created in onViewCreated around contentEdit; content, selection and getModel need both to be
     * set first.
     */
    override lateinit var knife: SpanEditor
    lateinit var contentEdit: EditText

    /**
     * Set by rememberColor only when the list really changes; it gates the write in onDestroyView.
     */
    private var colorsChanged: Boolean = false
    /**
     * Most recent color first, capped at 12 entries by rememberColor.
     */
    private lateinit var lastColors: LinkedList<Int>

    override val content: String get() = contentEdit.text.toString()

    /**
     * The "h" marker round-trips: a model with non-empty checking is parsed with toSpannable when
     * the view is rebuilt.
     */
    override fun getModel(): NoteContentViewModel =
        if (knife.hasKnifeSpans()) NoteContentViewModel(getContentText(), "h")
        else NoteContentViewModel(contentEdit.text.toString(), "")

    override val selection: Pair<Int, Int>
        get() = Pair(contentEdit.selectionStart, contentEdit.selectionEnd)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_edit_note, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Colors are written back only if a pick changed the order, avoiding a needless preference
        // write.
        if (colorsChanged) editingPreference.colors = lastColors.toTypedArray()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same bundle format as newInstance, so onViewCreated reads saved state and
        // arguments the same way.
        outState.putAll(getModel().toBundle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentEdit = view.findViewById(R.id.content)
        knife = SpanEditor(contentEdit, fontPresenter)
        fontPresenter.attachView(this)
        // Saved state wins over arguments, so edits made before recreation replace the original
        // content.
        val model = NoteContentViewModel(
            savedInstanceState
                ?: arguments
        )

        val content = if (model.checking.isEmpty()) {
            SpannableString.valueOf(model.content)
        } else {
            model.content.toSpannable(SpanStyleFactory.fromTheme(requireContext()))
        }
        contentEdit.setText(content)
        knife.attach()
        lastColors = LinkedList()
        // Seeds the recent colors from the preference, in stored order.
        editingPreference.colors.toCollection(lastColors)

        if (savedInstanceState == null) {
            // Runs only on first creation. alwaysPlace is true in a NewNoteActivity, so the cursor
            // is placed there even in empty text.
            SelectionHelper.selectText(
                contentEdit,
                content,
                model.searchPattern,
                editingPreference.autoFocus,
                activity is NewNoteActivity
            )
        }
        val mask = editingPreference.autoLinkMask
        // A mask of zero or less turns off both the first linking pass and the debounced one.
        if (mask <= 0) return
        try {
            LinkifyCompat.addLinks(contentEdit.text, mask)
            // Re-apply links two seconds after the text stops changing
            val debounce = contentEdit.afterTextChangeEvents()
                .debounce(2, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val text = it.editable
                        // The event's editable can be null, in which case that pass is skipped.
                        if (text != null) LinkifyCompat.addLinks(text, mask)
                    },
                    {
                        Timber.e(it)
                    }
                )
            // Handed to the base fragment through addDisposable rather than being kept here.
            addDisposable(debounce)
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Moves the color to the front. With [red, blue], picking blue gives [blue, red]; picking red
     * again while it is first changes nothing and leaves colorsChanged alone. A thirteenth
     * distinct color drops the oldest entry.
     */
    private fun rememberColor(color: Int) {
        val last = lastColors.firstOrNull()
        if (last == null || last != color) {
            colorsChanged = true
            lastColors.remove(color)
            lastColors.add(0, color)
            if (lastColors.size > 12) lastColors.removeLast()
        }
    }

    override fun showAlignmentMenu(
        view: View, opposite: Boolean,
        onSelect: (Layout.Alignment) -> Unit
    ) {
        // Without an attached context no menu is shown and onSelect is never called.
        context?.let {
            val menu = PopupMenu(it, view)
            menu.inflate(R.menu.align_options)
            menu.setOnMenuItemClickListener {
                when {
                    it.itemId == R.id.center -> onSelect(Layout.Alignment.ALIGN_CENTER)

                    (it.itemId == R.id.opposite) == opposite -> onSelect(Layout.Alignment.ALIGN_OPPOSITE)

                    else -> onSelect(Layout.Alignment.ALIGN_NORMAL)
                }
                true
            }
            menu.show()
        }
    }

    /**
     * The initial color is set only when current is non-null. Picking a recent color and pressing
     * OK both report and remember the color. "None" reports null and leaves the recent list
     * unchanged.
     */
    override fun showColorPicker(current: Int?, onSelect: (Int?) -> Unit) {
        val b = ColorPickerDialogBuilder.with(context).setTitle(R.string.color_picker_dialog_title)
        current?.let { b.initialColor(it) }
        b.density(12)
            .lightnessSliderOnly()
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .setRecentColors(lastColors.toTypedArray()) { dialog, color ->
                dialog.dismiss()
                onSelect(color)
                rememberColor(color)
            }
            .setPositiveButton(android.R.string.ok) { dialog, color, allColors ->
                dialog.dismiss()
                onSelect(color)
                rememberColor(color)
            }
            .setNegativeButton(R.string.action_none) { dialog, _ ->
                dialog.dismiss()
                onSelect(null)
            }
            .build()
            .show()
    }

    override fun showAlert() {
        // Does nothing when the fragment has no context.
        val ctx = context ?: return
        MaterialAlertDialogBuilder(ctx)
            .setTitle(R.string.msg_no_selection_title)
            .setMessage(R.string.msg_no_selection)
            .create()
            .show()
    }

    /**
     * Item positions match textScales, so position 3, labelled "1.0", selects a scale of 1f.
     */
    override fun showFontScaleDialog(onSelect: (Float) -> Unit) {
        val ctx = context ?: return
        MaterialAlertDialogBuilder(ctx)
            .setItems(scaleLabels) { dialog, position ->
                onSelect(textScales[position])
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * If HTML conversion throws, the plain text is returned, so the content is kept but its
     * formatting is lost.
     */
    private fun getContentText() = try {
        contentEdit.text.toHtml()
    } catch (e: Throwable) {
        Timber.e(e)
        contentEdit.text.toString()
    }

    companion object Factory {
        /**
         * Same order as scaleLabels, which are built from these values.
         */
        private val textScales = arrayOf(
            0.4f, 0.6f, 0.8f, 1f, 1.2f,
            1.4f, 1.6f, 1.8f
        )
        private val scaleLabels = textScales.map { it.toString() }
            .toTypedArray()

        /**
         * The bundle set here is what onViewCreated reads when there is no saved state.
         */
        fun newInstance(model: NoteContentViewModel): NoteEditorFragment {
            val f = NoteEditorFragment()
            f.arguments = model.toBundle()
            return f
        }
    }
}
