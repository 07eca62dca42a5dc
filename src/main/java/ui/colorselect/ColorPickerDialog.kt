/*
 * A bottom sheet that shows every stored color in a three-column grid, where the user can pick,
 * edit or add a color. ColorsAdapter routes a card tap to selectColor, which reports the id and
 * closes the sheet. It routes an icon tap to editColor. Saving from ColorEditDialog writes through
 * colorsRepository, notifies updateService and reloads the adapter's list. The three lateinit
 * dependencies must be assigned before onCreate runs, because onCreate reads the repository
 * straight away. createWithColor stores an initial color id, so edits to that color are also
 * reported to the callback.
 */
package ui.colorselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.colors.ColorEditDialog
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.services.Notifier
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.data.ColorDao
import app.binding.ButtonListBinding
import app.di.AndroidInjectorHolder
import java.util.UUID
import app.ui.getUuidFromBundleOrNull
import app.ui.putUuid
import app.util.Analytics

class ColorPickerDialog : BottomSheetDialogFragment(), AndroidInjectorHolder {
    /**
     * Inflated in onCreateView; onViewCreated relies on it already being set.
     */
    private lateinit var binding: ButtonListBinding
    private lateinit var colorsAdapter: ColorsAdapter

    /**
     * Holds the INIT_COLOR argument, read in onCreate; compared against edited colors in
     * onColorEdited.
     */
    private var initColor: UUID? = null

    /**
     * Must be set before a color is saved, or the save handlers throw
     * UninitializedPropertyAccessException.
     */
    lateinit var updateService: Notifier

    /**
     * Must be set before onCreate, which reads every color from it to build the adapter.
     */
    lateinit var colorsRepository: ColorDao

    lateinit var colorSelectionCallback: ColorPickListener

    /**
     * Opens the editor on an existing color; only onSave has an effect, and reset is ignored.
     */
    private fun editColor(color: Color) {
        ColorEditDialog(color)
            .show(
                context = requireContext(),
                object : ColorEditDialog.ColorEditCallback {
                    override fun onSave(color: Color) {
                        onColorEdited(color)
                    }

                    override fun onReset(color: Color) {}
                },
                false
            )
    }

    /**
     * Persists before reloading, so getAllColors returns the saved value. If the edited color is
     * the initial one, its id is sent again so the caller picks up the change without closing the
     * sheet.
     */
    private fun onColorEdited(color: Color) {
        Analytics.logColorAction(
            1,
            Analytics.Source.ColorSelectDialogFragment,
            "length" to color.theme.length,
            "pin" to color.showAsFilter
        )
        colorsRepository.updateColor(color)
        updateService.notifyNotes(Notifier.Notify.NONE)
        colorsAdapter.updateColors(colorsRepository.getAllColors())
        if (color.id == initColor) colorSelectionCallback.onColorSelected(color.id)
    }

    /**
     * Logs two events, code 0 then code 1 with the theme length and pin flag. Unlike the edit
     * path, it then calls notifyColors rather than notifyNotes.
     */
    private fun onColorAdded(color: Color) {
        Analytics.logColorAction(0, Analytics.Source.ColorSelectDialogFragment)

        Analytics.logColorAction(
            1,
            Analytics.Source.ColorSelectDialogFragment,
            "length" to color.theme.length,
            "pin" to color.showAsFilter
        )

        colorsRepository.saveColor(color)
        updateService.notifyColors()
        colorsAdapter.updateColors(colorsRepository.getAllColors())
    }

    /**
     * Reports before dismissing, so the callback fires while the fragment is still attached.
     */
    private fun selectColor(color: Color) {
        colorSelectionCallback.onColorSelected(color.id)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A recreated dialog is closed instead of being restored
            dismiss()
        }
        // Built here rather than in onViewCreated, so the adapter exists before any view is bound.
        colorsAdapter = ColorsAdapter(
            colorsRepository.getAllColors(),
            ::editColor,
            ::selectColor
        )
        initColor = arguments.getUuidFromBundleOrNull(Args.INIT_COLOR)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemList.apply {
            adapter = colorsAdapter
            layoutManager = GridLayoutManager(requireContext(), 3)
        }

        binding.actionButton.setOnClickListener {
            // A new color starts from the default value; saving goes through onColorAdded, not
            // onColorEdited.
            ColorEditDialog(Color(Color.DEFAULT.value))
                .show(
                    context = requireContext(),
                    object : ColorEditDialog.ColorEditCallback {
                        override fun onSave(color: Color) {
                            onColorAdded(color)
                        }

                        override fun onReset(color: Color) {}
                    },
                    false
                )
        }
    }

    /**
     * The key is shared by createWithColor, which writes it, and onCreate, which reads it.
     */
    private object Args {
        const val INIT_COLOR = "init_color"
    }

    companion object {
        fun create(): ColorPickerDialog = ColorPickerDialog()
        /**
         * Puts the id into the fragment arguments, which survive the fragment's own lifecycle,
         * rather than into a field.
         */
        fun createWithColor(colorId: UUID) = ColorPickerDialog().apply {
            arguments = Bundle().apply { putUuid(Args.INIT_COLOR, colorId) }
        }
    }
}
