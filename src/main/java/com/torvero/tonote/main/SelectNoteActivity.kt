/*
 * Lets the user browse notes and folders in a staggered grid and pick one note for a widget.
 * Picking a note stores the widget's option against it, returns the note id as the result and
 * closes the screen. Navigation runs as SelectFolderState values through one subject: a folder tap
 * or a back press builds a new state, and applyState renders it into the list and title. The list
 * is built either in onCreate or later in onReady, depending on router.handleCreate, and until
 * then back and home just finish. The current folder id is kept across recreation through the
 * saved-instance bundle.
 */
package com.torvero.tonote.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.torvero.tonote.R
import base.BaseActivity
import com.torvero.tonote.model.notes.OneNoteWidgetOption
import com.torvero.tonote.services.Notifier
import com.torvero.tonote.utils.recyclerview.StickyStaggeredGridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.data.NoteDao
import app.binding.ListToolbarBinding
import app.db.NotesSortOrder
import app.destination.Presenter
import app.di.AndroidInjectorHolder
import app.inject.SelectFolderState
import injection.HasSupportInjector
import javax.inject.Inject
import app.notes.NotesAdapter2
import app.pin.ReadyListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import app.settings.EditingPreference
import app.settings.NotesSettings
import io.reactivex.subjects.PublishSubject
import app.ui.getUuidFromBundleOrNull
import app.ui.putUuid
import app.ui.putUuidExtra
import app.notes.list3.FolderItem
import app.notes.list3.NoteItem as ItemVM
import app.notes.list3.NoteListMapper
import java.util.UUID

class SelectNoteActivity : BaseActivity(), ReadyListener, HasSupportInjector, AndroidInjectorHolder {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var editPreference: EditingPreference

    @Inject
    lateinit var notesGatewayService: NoteDao

    @Inject
    lateinit var updateService: Notifier

    @Inject
    lateinit var viewPreference: NotesSettings

    @Inject
    lateinit var router: Presenter

    /**
     * Back and home presses reach this subject only after setUpList has subscribed to it, because
     * a PublishSubject drops earlier events; this is why both handlers check isInitialized first.
     */
    private val backPressSubject = PublishSubject.create<Unit>()

    /**
     * The folder being shown, or null at the root. onCreate reads it back from the saved bundle,
     * so after recreation the list opens in the same folder.
     */
    private var folderId: UUID? = null

    private var isInitialized = false

    private lateinit var binding: ListToolbarBinding

    private lateinit var notesAdapter: NotesAdapter2

    /**
     * The sort order is read once, on first use, and reused for every folder query, so a
     * preference change while the screen is open is not picked up.
     */
    private val themeHolder: NotesSortOrder by lazy { viewPreference.sortOrder() }

    /**
     * Turns query results into list items and is passed to map in buildFolderNotes. It is built
     * lazily so that it reads the preferences only after injection.
     */
    private val adapterHolder: NoteListMapper by lazy {
        NoteListMapper(
            viewPreference.sortOrder(),
            this,
            editPreference.editMode()
        )
    }

    /**
     * Sets up the grid and the state streams, and marks the screen initialized so that back
     * presses go through backPressSubject from here on.
     */
    private fun setUpList() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        isInitialized = true

        notesAdapter = NotesAdapter2(viewPreference.listStyle())
        binding.list.run {
            adapter = notesAdapter
            itemAnimator = DefaultItemAnimator()
            // The span count comes from the preference. Moving items between spans lets the grid
            // close gaps left by items of different heights.
            layoutManager = StickyStaggeredGridLayoutManager<NotesAdapter2>(viewPreference.spanCount(), StaggeredGridLayoutManager.VERTICAL)
                .also { it.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS }
        }

        val statePublisher = PublishSubject.create<SelectFolderState>()

        // The first state is the folder in folderId, or the root if it is null. cache() replays
        // every state to later subscribers, so the back-press stream, which subscribes after the
        // renderer, still sees the current state.
        val backCompositeSource =
            statePublisher.startWith(buildFolderNotes(folderId).toObservable()).cache()

        addDisposable(
            backCompositeSource
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ applyState(it) }, { Timber.e(it) })
        )

        // Tapping any item that is not a folder picks it for the widget.
        addDisposable(
            notesAdapter.clicks.filter { it !is FolderItem }
                .subscribe({ saveWidgetSelection(it) }, { Timber.e(it) })
        )

        // Tapping a folder loads its contents and pushes the new state for applyState to render.
        addDisposable(
            notesAdapter.clicks.filter { it is FolderItem }
                .flatMapSingle { folderItem ->
                    buildFolderNotes(folderItem.id)
                }
                .subscribe({
                    statePublisher.onNext(it)
                }, { Timber.e(it) })
        )

        // Back goes up to the parent folder; at the root it asks whether to close.
        addDisposable(
            backPressSubject.withLatestFrom(backCompositeSource) { _: Unit, c: SelectFolderState -> c }
                .flatMapSingle {
                    // For example, inside folder B whose parent is A, back loads A. At the root,
                    // back emits Loaded with the same items, and applyState shows the close dialog
                    // instead of changing the list; another back then emits Loaded again.
                    when (it) {
                        is SelectFolderState.InFolder -> buildFolderNotes(it.folder.parentId)
                        is SelectFolderState.AtRoot -> Single.just(SelectFolderState.Loaded(it.items))
                        is SelectFolderState.Loaded -> Single.just(SelectFolderState.Loaded(it.items))
                    }
                }
                .subscribe({ statePublisher.onNext(it) }, { Timber.e(it) })
        )
    }

    private fun saveWidgetSelection(note: ItemVM) {
        // A widget id of 0 means the extra is missing, and then the tap does nothing and the
        // screen stays open.
        val widgetId = intent.getIntExtra("com.torvero.tonote.details.WIDGET_ID", 0)
        if (widgetId == 0) return

        val widgetInfo = intent.getStringExtra("com.torvero.tonote.details.WIDGET_INFO")
        // Rebuilds the option from the string that createIntent wrote. If this gives null, the tap
        // is ignored.
        val provider = OneNoteWidgetOption.parse(widgetId, widgetInfo)

        if (provider == null) {
            return
        }

        // Saves the option against the chosen note, then returns the note id to the caller and
        // notifies listeners before closing.
        notesGatewayService.saveInfo(note.id, provider)

        val data = Intent()
            .putUuidExtra("com.torvero.tonote.details.ID", note.id)

        setResult(Activity.RESULT_OK, data)
        updateService.notifyNotes()
        finish()
    }

    /**
     * Root and folder states update the title, folderId and the list. Loaded only offers to close
     * and leaves the list and folderId unchanged.
     */
    private fun applyState(state: SelectFolderState) {
        when (state) {
            is SelectFolderState.AtRoot -> {
                title = "."
                folderId = null
            }
            is SelectFolderState.InFolder -> {
                title = state.folder.titleWithColor
                folderId = state.folder.id
            }
            is SelectFolderState.Loaded -> {
                showDiscardDialog()
                return
            }
        }

        notesAdapter.setNotes(state.items)
    }

    private fun buildFolderNotes(folderId: UUID?): Single<SelectFolderState> {
        // The folder is looked up when this method is called, not on subscription. An id with no
        // matching note gives null, and so an AtRoot state with the root's notes.
        val folder = folderId?.let(notesGatewayService::getNote)

        return notesGatewayService
            .observeNotesByFolderFilter(themeHolder, folder?.id)
            .map(adapterHolder)
            .map {
                if (folder == null) {
                    SelectFolderState.AtRoot(it)
                } else {
                    SelectFolderState.InFolder(folder, it)
                }
            }
    }

    private fun showDiscardDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.select_note_details)
            .setPositiveButton(R.string.action_ok) { _, _ ->
                finish()
            }
            .setNegativeButton(R.string.action_cancel, null)
            .create()
            .show()
    }

    /**
     * Runs once the router is ready, for the case where onCreate did not build the list itself.
     */
    override fun onReady() {
        router.start()
        setUpList()
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return fragmentInjector
    }

    /**
     * Before the list exists there is no state to step back through, so the screen just closes.
     */
    override fun onBackPressed() {
        if (isInitialized) {
            backPressSubject.onNext(Unit)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListToolbarBinding
            .inflate(layoutInflater)
            .also { setContentView(it.root) }

        setSupportActionBar(binding.toolbar)

        folderId = savedInstanceState?.getUuidFromBundleOrNull("folder")

        // If the router handles creation, the list waits for onReady and only a prompt title is
        // shown until then.
        if (router.handleCreate(savedInstanceState)) {
            setTitle(R.string.select_note_choose_action)
        } else {
            setUpList()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.only_close, menu)
        return true
    }

    override fun onPause() {
        super.onPause()
        router.pause()
    }

    override fun onPostResume() {
        super.onPostResume()
        router.resume()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        router.restore(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the shown folder so that onCreate can reopen it.
        outState.putUuid("folder", folderId)
        router.save(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_close -> {
                finish()
            }
            // The toolbar up arrow acts like back.
            android.R.id.home -> {
                if (isInitialized) {
                    backPressSubject.onNext(Unit)
                } else {
                    finish()
                }
            }
            else -> return false
        }

        return true
    }

    companion object {

        /**
         * Builds the launch intent. The option is sent as its string form, with the widget id as a
         * separate extra, and saveWidgetSelection parses it back.
         */
        fun createIntent(context: Context, widgetInfo: OneNoteWidgetOption): Intent {
            return Intent(context, SelectNoteActivity::class.java)
                .putExtra("com.torvero.tonote.details.WIDGET_ID", widgetInfo.widgetId)
                .putExtra("com.torvero.tonote.details.WIDGET_INFO", widgetInfo.toString())
        }
    }
}
