/*
 * Shows the colors in a two-column grid where they can be reordered by dragging, switched into a
 * checkbox mode from the menu, opened, edited or added from the floating button. The adapter is
 * built once in onCreate, while the view, touch helper, hints and Rx subscriptions are rebuilt in
 * onViewCreated. Each change goes through ColorDao, then the adapter gets a fresh observeColors
 * result and Notifier.notifyColors may be called. ColorEditDialog reports back through onSave and
 * onReset.
 */
package app.colors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.base.NoteFragment
import app.binding.RecyclerFabBinding
import app.data.ColorDao
import app.destination.Presenter
import app.di.AndroidInjectorHolder
import app.navigation.RequestInfo
import com.torvero.tonote.R.dimen as DimenRes
import com.torvero.tonote.R.id as ViewIds
import com.torvero.tonote.R.menu as MenuRes
import com.torvero.tonote.R.string as StringRes
import app.settings.HintPreference
import app.ui.animateRotateScale
import app.ui.decor.GridSpacingItemDecoration
import app.ui.showSnackBar
import app.ui.showSnackbar
import app.util.Analytics
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.services.Notifier
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class ColorsFragment : NoteFragment(), AndroidInjectorHolder, RequestInfo, ColorEditDialog.ColorEditCallback {

    fun isFilterHintEnabled() = filterHintEnabled

    private var filterHintEnabled = false

    @Inject
    internal lateinit var colorsRepository: ColorDao

    @Inject
    internal lateinit var router: Presenter

    @Inject
    internal lateinit var updateService: Notifier

    @Inject
    internal lateinit var hintPreference: HintPreference

    /**
     * Resolved on first read, so the fragment must be attached by then.
     */
    override val title by lazy { getString(StringRes.colors_title) }

    private lateinit var colorsAdapter: ColorListAdapter

    private lateinit var binding: RecyclerFabBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Built in onCreate, so the adapter and its checkbox mode outlive view recreation. Each
        // drag step saves the dropped position as the color's priority and tells the drawer.
        colorsAdapter = ColorListAdapter(
            colors = colorsRepository.observeColors(),
            onDrag = { c, pos ->
                c.priority = pos
                colorsRepository.reorder(c)
                updateService.notifyColors()
                true
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuRes.colors_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerFabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.action_edit_colors -> {
                // Flips the adapter's current checkbox mode; the fab animation gets 0 when
                // checkboxes turn on and 8 when they turn off.
                val showCheckboxes = !colorsAdapter.isShowCheckboxes()
                binding.fab.animateRotateScale(if (showCheckboxes) 0 else 8)
                colorsAdapter.setShowCheckboxes(showCheckboxes)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context the method stops here, leaving the list with no adapter, no layout
        // manager and no subscriptions.
        val ctx = context ?: return
        val offset = ctx.resources.getDimensionPixelSize(DimenRes.colors_spacing)
        // The third decoration argument is the inner spacing plus the edge spacing, e.g. 8 px and
        // 4 px give 12 px.
        val ofst2 = offset + ctx.resources.getDimensionPixelSize(DimenRes.colors_edge_spacing)
        binding.recyclerView.apply {
            adapter = colorsAdapter
            layoutManager = GridLayoutManager(ctx, 2)
        }
        val touchHelper = DragReorderCallback(colorsAdapter)
        ItemTouchHelper(touchHelper).attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                offset,
                ofst2
            )
        )

        // hint 1 is the colors hint; the second argument of markShown is the shown count to store
        if (arguments?.getBoolean(ARG_SHOW_FILTER_HINT, false) == true) {
            // The filter hint is marked as shown before it appears, and again if the user taps
            // dismiss.
            hintPreference.markShown(1)
            view.showSnackBar(StringRes.colors_filter_hint,
                length = 8000,
                actionId = StringRes.hint_dismiss, action = {
                    hintPreference.markShown(1)
                })
        } else if (hintPreference.shouldShow(1)) {
            // Showing stores 2 and dismissing stores 5, so a dismissed hint leaves a higher count
            // than one that only timed out.
            hintPreference.markShown(1, 2)
            view.showSnackBar(StringRes.colors_hint,
                length = 7000,
                actionId = StringRes.hint_dismiss) {
                hintPreference.markShown(1, 5)
            }
        }

        // Taps within one second of a kept tap are dropped; each kept tap opens the color picker,
        // and switchMapMaybe drops an open picker's result once a newer tap arrives, while a
        // picker that completes empty emits nothing.
        binding.fab
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .switchMapMaybe { ColorEditDialog.createPicker(ctx).map { Color(it) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A picked color is first stored through deleteColor, which calls saveColor and
                // refreshes the list, then opened in the edit dialog.
                deleteColor(it)
                editColor(it)
            }, {
                Timber.e(it)
            }).apply { addDisposable(this) }

        // Items from observeUp open the color through the router; items from observeDown open the
        // edit dialog.
        colorsAdapter.observeUp()
            .subscribe({
                showColor(it)
            }, {
                Timber.e(it)
            }).apply { addDisposable(this) }

        colorsAdapter.observeDown()
            .subscribe({
                editColor(it)
            }, {
                Timber.e(it)
            }).apply {
                addDisposable(this)
            }

        // startWith(0) loads the colors once right away; after that each notes change reloads
        // them, so colors changed elsewhere reach the grid.
        updateService.notesChanges()
            .startWith(0)
            .map {
                colorsRepository.observeColors()
            }.subscribe({
                colorsAdapter.update(it)
            }, {
                Timber.e(it)
            }).apply {
                addDisposable(this)
            }

        // Re-applied after view recreation so the fab matches the checkbox mode the adapter kept
        // from onCreate.
        binding.fab
            .animateRotateScale(if (colorsAdapter.isShowCheckboxes()) 0 else 8)
    }

    private fun editColor(color: Color) {
        // Results come back through this fragment's onSave and onReset callbacks.
        ColorEditDialog(color).show(requireActivity(), this, true)
    }

    private fun showColor(color: Color) {
        router.openColor(color)
    }

    /**
     * Logs the theme length and filter flag, persists the edit, reloads the adapter and always
     * notifies, unlike deleteColor and restoreColor, which notify only for filter colors.
     */
    override fun onSave(color: Color) {
        Analytics.logColorAction(
            1,
            Analytics.Source.ColorsFragment,
            "length" to color.theme.length,
            "pin" to color.showAsFilter
        )
        colorsRepository.updateColor(color)
        colorsAdapter.update(colorsRepository.observeColors())
        updateService.notifyColors()
    }

    /**
     * A reset is refused for a default color or for one still used by any note; only an unused
     * custom color reaches restoreColor.
     */
    override fun onReset(color: Color) {
        if (color.isDefault()) {
            view?.showSnackbar(StringRes.color_is_default, 5000)
        } else {
            val countNotesWithColor = colorsRepository.countNotesWithColor(color.id)
            if (countNotesWithColor > 0) {
                view?.showSnackbar(StringRes.color_in_use, 5000)
            } else {
                restoreColor(color)
                view?.showSnackbar(StringRes.color_removed, 5000)
            }
        }
    }

    /**
     * Stores the color with saveColor; Notifier is told only when the color is shown as a filter.
     */
    fun deleteColor(color: Color) {
        Analytics.logColorAction(0, Analytics.Source.ColorsFragment)
        colorsRepository.saveColor(color)
        colorsAdapter.update(colorsRepository.observeColors())
        if (color.showAsFilter) {
            updateService.notifyColors()
        }
    }

    /**
     * Removes the color by id through the repository's deleteColor, with the same filter-only
     * notify rule as deleteColor.
     */
    fun restoreColor(color: Color) {
        Analytics.logColorAction(2, Analytics.Source.ColorsFragment)
        colorsRepository.deleteColor(color.id)
        colorsAdapter.update(colorsRepository.observeColors())
        if (color.showAsFilter) {
            updateService.notifyColors()
        }
    }

    companion object {
        private const val ARG_SHOW_FILTER_HINT = "com.torvero.tonote.colors.SHOW_FILTER_HINT"

        /**
         * Sets the filter-hint flag, so fragments made here show the filter hint instead of the
         * regular colors hint; a plain constructor call leaves the flag unset.
         */
        fun newInstance(): ColorsFragment {
            return ColorsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SHOW_FILTER_HINT, true)
                }
            }
        }
    }
}
