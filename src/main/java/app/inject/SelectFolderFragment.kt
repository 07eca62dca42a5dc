/*
 * Lets the user browse folders and pick one as the destination for a set of notes, whose ids and
 * starting folder come from the fragment arguments. loadFolderItemsFor turns each folder level
 * into a SelectFolderState, and onViewCreated merges the initial load, list clicks and back
 * requests into one shared stream that onState renders on the main thread. Back requests are
 * resolved against the latest rendered state: inside a folder they load the parent, and at the
 * root they yield Loaded, which asks whether to abandon the move.
 */
package app.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.notes.NotesAdapter2

import com.torvero.tonote.R

import app.base.NoteFragment

import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.services.Notifier
import com.torvero.tonote.utils.recyclerview.StickyStaggeredGridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

import app.data.NoteDao

import app.binding.PanelBinding

import app.db.NotesSortOrder

import app.ui.getUuidFromBundleOrNull
import app.ui.parseUuid
import app.ui.putUuid
import injection.HasSupportInjector

import java.util.UUID

import javax.inject.Inject

import app.navigation.RequestInfo

import app.notes.list3.NoteListMapper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import timber.log.Timber

import app.destination.Presenter

import app.di.AndroidInjectorHolder

import app.settings.EditingPreference
import app.settings.NotesSettings

import io.reactivex.subjects.PublishSubject

class SelectFolderFragment : NoteFragment(), AndroidInjectorHolder, HasSupportInjector,
    RequestInfo {

    @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var viewPreference: NotesSettings
    @Inject lateinit var editPreference: EditingPreference
    @Inject lateinit var updateService: Notifier
    @Inject lateinit var noteGateway: NoteDao
    @Inject lateinit var router: Presenter

    /**
     * Read from settings on first use, then passed both to the folder query and to the item
     * mapper.
     */
    private val folderStore: NotesSortOrder by lazy { viewPreference.sortOrder }
    /**
     * Lazy because requireContext throws until the fragment is attached; used as the mapping
     * function from Note lists to list items.
     */
    private val folderViewModel: NoteListMapper by lazy {
        NoteListMapper(folderStore, requireContext(), editPreference.useColor)
    }

    /**
     * Carries back and home presses only; onViewCreated resolves each one against the latest
     * rendered state.
     */
    private val stateSubject = PublishSubject.create<Unit>()

    override var title: CharSequence = ""
        private set

    /**
     * Folder currently shown and the one the notes go into on confirm, where null means the root;
     * saved and restored under the "folder" key.
     */
    private var selectedFolderId: UUID? = null
    /**
     * Read from the "notes" argument in onCreate, and empty when that argument is missing.
     */
    private lateinit var notesToMove: Set<UUID>

    private lateinit var binding: PanelBinding
    private lateinit var notesAdapter: NotesAdapter2

    private fun onState(state: SelectFolderState) {
        // Loaded must be tested before AtRoot because it subclasses AtRoot; otherwise it would be
        // rendered as the root instead of showing the dialog.
        when (state) {
            is SelectFolderState.Loaded -> {
                showConfirmDialog()
                // Returns early so the list keeps the root items already shown behind the dialog.
                return
            }
            is SelectFolderState.AtRoot -> {
                setToolbarTitle(".")
                selectedFolderId = null
            }
            is SelectFolderState.InFolder -> {
                setToolbarTitle(state.folder.titleWithColor)
                selectedFolderId = state.folder.id
            }
        }

        notesAdapter.setNotes(state.items)
    }

    private fun showConfirmDialog() {
        // The positive choice leaves without moving anything; the negative one only dismisses the
        // dialog.
        MaterialAlertDialogBuilder(requireActivity())
            .setMessage(R.string.cancel_move_message)
            .setPositiveButton(R.string.dialog_positive) { _, _ ->
                router.back()
            }
            .setNegativeButton(R.string.dialog_negative, null)
            .create()
            .show()
    }

    /**
     * Drops any folder that is itself among the notes being moved, so it is not offered as a
     * destination. Example: when moving A and B, a listing of A, B and C yields only C.
     */
    private fun excludeFoldersToMove(folders: ArrayList<Note>): ArrayList<Note> {
        return folders
            .filterTo(ArrayList(folders.size)) { !notesToMove.contains(it.id) }
    }

    private fun loadFolderItemsFor(folderId: UUID?): Single<SelectFolderState> {
        // Fetched synchronously when the Single is built, not when it is subscribed. A null id, or
        // an id getNote returns null for, makes the result an AtRoot state.
        val folder = folderId?.let(noteGateway::getNote)

        return noteGateway.observeFolders(folderStore, folder?.id)
            .map(this::excludeFoldersToMove)
            .map(folderViewModel)
            .map {
                if (folder == null) SelectFolderState.AtRoot(it) else SelectFolderState.InFolder(
                    folder,
                    it
                )
            }
    }

    private fun setToolbarTitle(value: CharSequence) {
        title = value
        activity?.title = value
    }

    override fun onBackPressed(): Boolean {
        stateSubject.onNext(Unit)
        // Returning true consumes back, so the fragment decides between going up a level and
        // asking to leave.
        return true
    }

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

    override fun isFullScreen() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notesAdapter = NotesAdapter2(viewPreference.viewOptions)

        // The factory writes ids with toString, and parseUuid reverses that.
        notesToMove = arguments?.run {
            getStringArray("notes")
                ?.map { it.parseUuid() }
                ?.toSet()
        } ?: emptySet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = PanelBinding.inflate(inflater)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) {
            return false
        }
        stateSubject.onNext(Unit)
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets a recreated fragment reopen the folder the user navigated to, not the starting one.
        outState.putUuid("folder", selectedFolderId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.itemList) {
            layoutManager = StickyStaggeredGridLayoutManager<NotesAdapter2>(
                spanCount = viewPreference.spanCount,
                orientation = RecyclerView.VERTICAL
            ).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            adapter = notesAdapter
            itemAnimator = DefaultItemAnimator()
        }

        // Saved state takes precedence over arguments, so recreation keeps the folder the user
        // navigated to.
        selectedFolderId = (savedInstanceState ?: arguments)?.getUuidFromBundleOrNull("folder")

        // This local subject of states shadows the Unit field, and both clicks and back
        // resolutions push into it.
        val stateSubject = PublishSubject.create<SelectFolderState>()
        // startWith emits the initial folder before any pushed state. share gives the renderer and
        // the back handler's withLatestFrom one upstream subscription, so the initial load runs
        // once.
        val renderEvent = stateSubject
            .startWith(loadFolderItemsFor(selectedFolderId).toObservable())
            .share()

        addDisposable(
            renderEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onState) { Timber.e(it) }
        )

        // Each clicked item's id is loaded as a folder. Because flatMapSingle lets loads overlap,
        // results arrive in the order they complete.
        val openEvent = notesAdapter.clicks
            .flatMapSingle { loadFolderItemsFor(it.id) }

        addDisposable(
            openEvent.subscribe(stateSubject::onNext) { Timber.e(it) }
        )

        // Back goes up to the parent folder; at the root it asks whether to leave
        addDisposable(
            this.stateSubject.withLatestFrom<SelectFolderState, SelectFolderState>(
                renderEvent, BiFunction { _, latestModel -> latestModel })
                .flatMapSingle {
                    // A Loaded state also matches AtRoot here, so pressing back again at the root
                    // shows the dialog again.
                    when (it) {
                        is SelectFolderState.AtRoot -> Single.just<SelectFolderState>(SelectFolderState.Loaded(it.items))
                        is SelectFolderState.InFolder -> loadFolderItemsFor(it.folder.parentId)
                    }
                }
                .subscribe(stateSubject::onNext) { Timber.e(it) }
        )

        binding.labelText.setText(getString(R.string.notes_to_move_count, notesToMove.size))

        with(binding) {
            leftButton.setOnClickListener {
                showConfirmDialog()
            }

            rightButton.setOnClickListener {
                // A null selectedFolderId moves the notes to the root.
                noteGateway.addNotesToFolder(notesToMove, selectedFolderId)
                router.back()
                updateService.notifyNotes()
            }
        }
    }

    companion object FACTORY {
        /**
         * folder is the folder shown first, and null means the root.
         */
        fun createWithNotes(notes: List<UUID>, folder: UUID?) = SelectFolderFragment().apply {
            arguments = Bundle().apply {
                putUuid("folder", folder)
                putStringArray("notes", notes.map { it.toString() }.toTypedArray())
            }
        }
    }
}
