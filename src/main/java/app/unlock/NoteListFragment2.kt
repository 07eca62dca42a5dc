/*
 * Abstract notes-list screen that puts a NotesAdapter into a RecyclerView supplied by a subclass
 * and turns the adapter's selection actions into data changes. Each action is a pair of an int
 * code and the selected items from throttledSelection. It passes through createActionObservable,
 * which may block it or ask for confirmation, then reaches onAction on an io thread, where NoteDao
 * calls change the notes and Notifier announces the update. Colour changes take a second route: a
 * code-5 action opens the colour dialog, and the chosen UUID is joined with the latest code-5
 * selection before changeColor applies it. Sort changes reach the list through mapper.order and a
 * tick on orderSubject.
 */
package app.unlock

import app.notes.NotesAdapter
import adapter.NotesAdapterListener
import app.notes.SwipeCallback
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.Analytics
import app.base.NoteFragment
import ui.colorselect.ColorPickListener
import ui.colorselect.ColorPickerDialog
import com.torvero.tonote.details.BaseNoteActivity
import com.torvero.tonote.services.Notifier
import com.torvero.tonote.utils.recyclerview.StickyStaggeredGridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.data.ColorDao
import app.data.NoteDao
import app.di.AndroidInjectorHolder
import app.ui.hideKeyboard
import app.ui.showSnackBar
import app.ui.showSnackbar
import injection.HasSupportInjector
import app.notes.list3.EventfulNoteItem
import app.notes.list3.FolderItem
import app.notes.list3.NoteItem
import app.notes.list3.NoteListMapper
import java.util.UUID
import javax.inject.Inject
import app.destination.Presenter
import app.navigation.RequestInfo
import com.torvero.tonote.R
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.settings.EditingPreference
import app.settings.NotesSettings
import app.share.ShareService
import app.db.NotesSortOrder
import timber.log.Timber
import app.notes.list2.NoteItemFactory
import viewoptions.NoteListCallbacks
import viewoptions.NoteOptionsDialog

/**Fragment for list of notes*/
abstract class NoteListFragment2 : NoteFragment(), AndroidInjectorHolder,
        RequestInfo, HasSupportInjector, NotesAdapterListener, NoteListCallbacks, ColorPickListener {

    /**
     * Subclasses supply the list view; it is fetched again on each use, in onViewCreated and in
     * setSpanCount.
     */
    protected abstract fun getRecyclerView(): RecyclerView
    /**
     * Built in onCreate, so onViewCreated and every adapter callback rely on onCreate having run
     * first.
     */
    protected lateinit var notesAdapter: NotesAdapter
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var viewPreference: NotesSettings
    @Inject
    lateinit var editPreference: EditingPreference
    @Inject
    lateinit var updateService: Notifier
    @Inject
    lateinit var noteGateway: NoteDao
    @Inject
    lateinit var router: Presenter
    @Inject
    lateinit var shareService: ShareService
    @Inject
    lateinit var colorsRepository: ColorDao
    /**
     * Built in onCreate from the sort order, the formatting flag and isCompactLayout();
     * onSortOrderChanged replaces its order later.
     */
    protected lateinit var mapper: NoteListMapper
    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector
    private var selectionActive: Boolean = false
    private var compactLayout: Boolean = false
    /**
     * True while the snackbar from canMove is visible; the snackbar's dismiss callback clears it
     * so a later call can show another.
     */
    private var snackbarShown: Boolean = false
    /**
     * Used only as a refresh signal: every value sent here, including the default, is 0, so only
     * the emission itself matters.
     */
    protected val orderSubject = BehaviorSubject.createDefault(0)
    /**
     * A PublishSubject, so a colour sent while nothing is subscribed is dropped.
     */
    private val colorSubject = PublishSubject.create<UUID>()

    open fun isSelectionActive() = selectionActive

    override fun onViewOptionsChanged(viewOptions: NoteItemFactory) {
        notesAdapter.setViewOptions(viewOptions)
    }

    override fun onSortOrderChanged(order: NotesSortOrder) {
        // The order is set before the tick so anything reacting to the tick reads the new order
        // from the mapper.
        mapper.order = order
        orderSubject.onNext(0)
    }

    /** Returns true in sort mode 4; otherwise offers to switch to it, one snackbar at a time. */
    override fun canMove(): Boolean {
        if (viewPreference.sortMode == 4)
            return true
        if (snackbarShown)
            return false
        // Set before the snackbar shows, so repeated drag attempts while it is visible return
        // false without stacking snackbars.
        snackbarShown = true
        view?.showSnackBar(R.string.custom_order_required,
                        0) {
            setAction(R.string.use_custom_order) {
                // Switching to mode 4 then reapplies viewPreference.sortOrder through
                // onSortOrderChanged, which also refreshes the list.
                viewPreference.sortMode = 4
                onSortOrderChanged(viewPreference.sortOrder)
            }
            addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                    snackbarShown = false
                }
            })
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.action_view_options -> {
                view?.hideKeyboard()
                NoteOptionsDialog.create().show(childFragmentManager, "options_dialog")
                true
            }
            else -> false
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
        // The host must be an AppCompatActivity or this cast throws; the adapter receives it as
        // its option handler.
        val optionHandler = activity as AppCompatActivity
        notesAdapter = NotesAdapter(this,
                optionHandler, viewPreference.viewOptions)
        // isCompactLayout is open, so a subclass override decides this flag; it is read only once,
        // here.
        mapper = NoteListMapper(viewPreference.sortOrder,
                requireContext(), editPreference.formattingEnabled, isCompactLayout())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.view_options, menu)
    }

    override fun onDestroyView() {
        // The selection is cleared when the view goes away, before the superclass tears the view
        // down.
        notesAdapter.clearSelection()
        super.onDestroyView()
    }

    override fun onViewCreated(v: View, bundle: Bundle?) {
        super.onViewCreated(v, bundle)
        getRecyclerView().setAdapter(notesAdapter)
        getRecyclerView().setItemAnimator(DefaultItemAnimator())
        ItemTouchHelper(SwipeCallback(notesAdapter))
                .attachToRecyclerView(getRecyclerView())

        // switchMapMaybe disposes a pending Maybe when a newer action arrives, so a delete
        // confirmed after that point is not delivered. share() lets onAction and the colour path
        // use one run of createActionObservable; without it each subscriber would run it and show
        // every confirmation dialog twice.
        val actions = notesAdapter.throttledSelection
                .switchMapMaybe { this.createActionObservable(it) }
                .observeOn(Schedulers.io())
                .share()
        addDisposable(actions
                .subscribe(this::onAction,
                        Timber::e))
        // colorPicks runs only because withLatestFrom below subscribes to it; it opens the dialog
        // on the main thread and keeps the code-5 item list as the latest value.
        val colorPicks = actions
                .filter { action -> action.first == 5 }
                .map { it.second }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { ColorPickerDialog.create().show(childFragmentManager, "select_color") }
        // Each picked colour is paired with the most recent code-5 list; a colour that arrives
        // before any code-5 action is dropped.
        addDisposable(colorSubject
                .withLatestFrom(colorPicks, BiFunction { color: UUID,
                                         items: List<NoteItem> ->
                    color to items
                })
                .subscribe(this::changeColor,
                        Timber::e))
        // Installed after the adapter, using the stored span count.
        setSpanCount(viewPreference.spanCount)
    }

    override fun onActionModeStarted() {}

    override fun onActionModeFinished() {}

    override fun isActionEnabled(action: Int) = true

    override fun setSpanCount(spanCount: Int) {
        // A new manager is built on each call and replaces the old one; the gap strategy lets
        // items shift between spans to close gaps.
        val manager: StaggeredGridLayoutManager = StickyStaggeredGridLayoutManager<NotesAdapter>(spanCount,
                StaggeredGridLayoutManager.VERTICAL)
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS)
        getRecyclerView().setLayoutManager(manager)
    }

    override fun onColorSelected(colorId: UUID) {
        colorSubject.onNext(colorId)
    }

    override fun updatePriority(note: NoteItem, newPriority: Double): Boolean {
        // The in-memory item and the stored note both get the new priority; the method always
        // reports success.
        note.priority = newPriority
        noteGateway.reorder(note.id, newPriority)
        return true
    }

    protected open fun isCompactLayout(): Boolean {
        return compactLayout
    }

    /**
     * Delete step for one item: folders go through trashFolder, everything else through
     * moveToTrash.
     */
    protected open fun applyNoteAction(note: NoteItem) {
        when (note) {
            is FolderItem -> noteGateway.trashFolder(note.id)
            else -> noteGateway.moveToTrash(note.id)
        }
    }

    private fun applyPinned(collection: Collection<NoteItem>) {
        // The target is true if any item is unpinned, so a mixed selection all becomes pinned.
        // Only a fully pinned selection is unpinned, and only items whose state differs are
        // written.
        val pinned = collection.any { !it.isPinned }
        collection.forEach({ drafts ->
            if (drafts.isPinned != pinned)
                noteGateway.setPinned(drafts.id, pinned)
        })
    }

    protected open fun routeNotes(notes: List<NoteItem>) {
        router.moveNotes(notes.map { it.id })
    }

    protected open fun createDetailIntent(context: Context,
                                          noteId: UUID): Intent {
        return BaseNoteActivity
                .createNoteIntent(context, noteId, editPreference.editMode)
    }

    /**
     * Runs on the io scheduler because of observeOn(Schedulers.io()) in onViewCreated; a detached
     * fragment returns here before anything is logged.
     */
    private fun onAction(action: Pair<Int, List<NoteItem>>) {
        val size = action.second.size
        val list = action.second
        val ctx = activity ?: return

        when (action.first) {
            3 -> {
                // Code 3 toggles pinning with applyPinned.
                applyPinned(list)
                updateService.notifyNotes(Notifier.Notify.NONE)
            }
            // Code 0 shares only the EventfulNoteItem entries; other selected items are left out.
            0 ->
                shareService.share(list.filterIsInstance<EventfulNoteItem>()
                        .map { it.id }, ctx)
            7 ->
                routeNotes(list)
            4 -> {
                // Code 4 opens only the first selected item: a folder through the router, anything
                // else through the detail intent.
                val note = list[0]
                if (note is FolderItem)
                    router.openFolder(note.id)
                 else {
                    startActivity(createDetailIntent(ctx, note.id))
                }
            }
            1 -> {
                list.forEach { applyNoteAction(it) }
                updateService.notifyNotes()
                // If any item is encrypted, no undo is offered; the action is logged here because
                // the early return skips the log at the end.
                if (list.any { it.isEncrypted }) {
                    Analytics.logNotesAction(action.first, size)
                    return
                }
                view?.showSnackBar(R.string.notes_deleted,
                                0, R.string.undo) {
                    // Undo restores each item with the call that matches its kind, folder or note.
                    list.forEach {
                        when (it) {
                            is FolderItem ->
                            noteGateway.restoreFolder(it.id)
                            else ->
                                noteGateway.restoreNote(it.id)
                        }
                    }
                    updateService.notifyNotes()
                }
            }
            2 -> {
                list.forEach { noteGateway.archiveNote(it.id) }
                updateService.notifyNotes()
                    view?.showSnackBar(R.string.notes_archived,
                            0,
                            R.string.undo) {
                        // Every item is restored with restoreNote; createActionObservable has
                        // already refused archive requests that contain folders.
                        list.forEach { noteGateway.restoreNote(it.id) }
                        updateService.notifyNotes()
                    }
            }
        }
        // Logs the action code and the number of items once per completed action.
        Analytics.logNotesAction(action.first, size)
    }

    /**Returns the action unchanged when it may run, after a confirmation dialog
     * where one is needed, and an empty result when it is blocked or cancelled*/
    open fun createActionObservable(action: Pair<Int, List<NoteItem>>)
            : Maybe<Pair<Int, List<NoteItem>>> {
            // Codes not listed here fall through to Maybe.empty() and never reach onAction.
            when (action.first) {
                2 ->
                    when {
                        // The encrypted check comes first, so a selection with both encrypted
                        // items and folders shows only the encrypted message.
                        action.second.any { it.isEncrypted }
                        -> {
                            view?.showSnackbar(R.string.cannot_archive_encrypted)
                            return Maybe.empty()
                        }
                        !action.second.any { it is FolderItem }  ->
                            return Maybe.just(action)
                        else -> {
                            view?.showSnackbar(R.string.cannot_archive_folders)
                            return Maybe.empty()
                        }
                    }
                1 ->
                    return Maybe.create {
                        val encryted = action.second.any { it.isEncrypted }
                        MaterialAlertDialogBuilder(requireActivity())
                                .setMessage((when {
                                    // Message priority: folders plus encrypted items, then
                                    // encrypted items only, then folders only, and otherwise the
                                    // plain notes message.
                                    action.second.any { it is FolderItem } && encryted
                                    -> R.string.delete_folders_and_encrypted_confirmation
                                    encryted -> R.string.delete_encrypted_confirmation
                                    action.second.any { it is FolderItem } -> R.string.delete_folders_confirmation
                                    else -> R.string.delete_notes_confirmation
                                }))
                                .setPositiveButton(R.string.delete) { _, _ ->
                                    it.onSuccess(action) }
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .setOnDismissListener { _ ->
                                        notesAdapter.notifyDataSetChanged()
                                        it.onComplete()
                                    }
                                    .create().show()
                    }
                // These codes pass through without any check.
                0, 3, 4, 5 ->
                    return Maybe.just(action)
                7 -> {
                    // When moving is unavailable, the action is dropped silently; this check runs
                    // before the encrypted check, so no snackbar appears.
                    if (!router.isMoveAvailable())
                        return Maybe.empty()
                    if (action.second.any { it.isEncrypted }) {
                        view?.showSnackbar(R.string.cannot_move_encrypted)
                        return Maybe.empty()
                    }
                    return Maybe.just(action)
                }
            }
        return Maybe.empty()
    }

    private fun changeColor(action: Pair<UUID, List<NoteItem>>) {
        // If getColor returns null, nothing changes and nothing is logged. Inside apply, id is the
        // colour's id, not a note's.
        colorsRepository.getColor(action.first)?.apply {
            action.second.forEach { noteGateway.changeColor(it.id, id) }
            Analytics.logNotesAction(5, action.second.size)
            updateService.notifyNotes(Notifier.Notify(false, true, false))
        }
    }
}
