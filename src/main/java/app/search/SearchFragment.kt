/*
 * Drives a note search screen: typed text and filter chips from a horizontal adapter become
 * queries whose results fill the inherited notes list. Text changes, debounced by 400 ms, are
 * merged with re-reads of the field on note changes or refresh requests, then combined with the
 * latest filter pattern from the adapter's state stream. Each pair copies the pattern with the
 * text, runs a query, maps the result and hands it to notesAdapter. The adapter must exist from
 * onCreate before onViewCreated subscribes to its stream. The encryption key is fetched lazily and
 * is shared by queries and detail intents.
 */
package app.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonEditBinding
import app.binding.DualListBinding
import app.db.SearchPattern
import app.encryption.EncryptionKey
import app.encryption.NoteEncryption
import app.encryption.PasswordDialog
import app.notes.list3.FolderItem
import app.notes.list3.NoteItem
import com.torvero.tonote.model.notes.Note
import app.ui.hideKeyboard
import app.ui.scaleFor
import app.ui.showKeyboard
import app.unlock.NoteListFragment2
import com.torvero.tonote.details.BaseNoteActivity
import com.torvero.tonote.main.MainActivity
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchFragment : NoteListFragment2() {

    @Inject lateinit var noteEncryption: NoteEncryption

    private lateinit var binding: DualListBinding
    private lateinit var toolbarBinding: ButtonEditBinding
    private lateinit var searchAdapter: ColorAdapter
    /**
     * Stays null until the password dialog yields a key; once set, later encrypted patterns reuse
     * it without prompting.
     */
    private var encryptionKey: EncryptionKey? = null

    override val title: String = ""
    override fun hasCustomActionBar() = true
    override fun isSelectionActive() = true
    override fun isCompactLayout() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts with empty text, so search returns an empty list until something is typed.
        val initialState = SearchPattern("")
        val hasArchivedNotes = noteGateway.countArchivedNotes() > 0
        // The locked filter is offered only when the encryption state is non-zero and at least one
        // encrypted note exists.
        val hasLockedNotes = noteEncryption.state != 0 && noteGateway.countEncryptedNotes() > 0
        val colors = colorsRepository.getColorsWithCount()
            .filter { it.count > 0 }
            .sortedByDescending { it.count }
        searchAdapter = ColorAdapter(initialState, hasArchivedNotes, hasLockedNotes, colors)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        toolbarBinding = ButtonEditBinding.inflate(inflater)
        binding = DualListBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        SearchPattern.lastSearchText = toolbarBinding.searchText.text.toString()
    }

    override fun onStop() {
        toolbarBinding.searchText.hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstances: Bundle?) {
        super.onViewCreated(view, savedInstances)
        // Assumes the host is MainActivity; any other host makes this cast throw.
        val mainActivity = activity as MainActivity

        mainActivity.supportActionBar?.run {
            setCustomView(toolbarBinding.root, ActionBar.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            setDisplayShowCustomEnabled(true)
        }
        SearchPattern.lastSearchText?.let { toolbarBinding.searchText.setText(it) }

        val clear = toolbarBinding.clear
        val searchText = toolbarBinding.searchText
        val searchTextChanges = searchText.textChanges()
        // The clear button is shown only while there is text
        val changed = searchTextChanges
            .map { if (it.isEmpty()) View.GONE else View.VISIBLE }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(clear::scaleFor, { Timber.e(it) })
        addDisposable(changed)

        // Recounts colors after each notes change, then on the main thread refreshes the chips
        // along with the archived and locked flags.
        val colorsUpdate = updateService.notesChanges()
            .map {
                val colors = colorsRepository.getColorsWithCount()
                    .filter { item -> item.count > 0 }
                    .sortedByDescending { item -> item.count }
                colors
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                searchAdapter.updateColors(
                    noteGateway.countArchivedNotes() > 0,
                    noteEncryption.state != 0 && noteGateway.countEncryptedNotes() > 0,
                    it
                )
            }, {
                Timber.e(it)
            })
        addDisposable(colorsUpdate)

        // Re-reads the current text whenever the notes change or a refresh is requested
        val textChanges = updateService.notesChanges()
            .mergeWith(orderSubject)
            .map<CharSequence> { toolbarBinding.searchText.text }
            .subscribeOn(AndroidSchedulers.mainThread())

        // distinctUntilChanged keeps a repeated pattern from prompting again, and switchMapMaybe
        // drops a pending prompt when a newer pattern arrives. If the prompt finishes without a
        // key, header one is unchecked and that pattern never reaches the query.
        val patternChanges = searchAdapter.stateStream.distinctUntilChanged().switchMapMaybe { pattern ->
            if (pattern.encrypted && encryptionKey == null) {
                Flowable.fromPublisher(noteEncryption.ensureKey(
                    PasswordDialog(requireActivity()),
                    encryptionKey
                ).toFlowable()).firstElement()
                    .doOnSuccess { encryptionKey = it }
                    .doOnComplete { searchAdapter.uncheckHeaderOne() }
                    .map { pattern }
            } else Maybe.just(pattern)
        }

        // combineLatest waits until both text and pattern have emitted. Typing "abc" quickly
        // triggers one search 400 ms after the last key, while note changes re-read the field
        // without delay. switchMapSingle abandons an older search when a newer pattern comes in,
        // and retry resubscribes the whole chain up to five times before the error is logged.
        val newSearchPattern = Observable.combineLatest(
            Observable.merge(textChanges, searchTextChanges.debounce(400, TimeUnit.MILLISECONDS)),
            patternChanges,
            BiFunction { c: CharSequence, p: SearchPattern ->
                p.copy(c.toString())
            })
            .switchMapSingle { search(it) }
            .map(mapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(5)
            .subscribe(notesAdapter::set, {
                Timber.e(it)
            })
        addDisposable(newSearchPattern)

        binding.filterList.run {
            adapter = searchAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // The button starts hidden at zero scale, and the visibility stream scales it in once text
        // appears.
        clear.run {
            scaleX = 0f
            scaleY = 0f
            visibility = View.GONE
            setOnClickListener(::clearSearchText)
        }
        setSpanCount(viewPreference.spanCount)
        // Focus and the keyboard are forced only on first creation, not after state restore.
        if (savedInstances == null) {
            toolbarBinding.searchText.requestFocus()
            toolbarBinding.searchText.showKeyboard()
        }
    }

    /**
     * Type 2 is enabled only while neither header chip is checked, and type 6 is always disabled;
     * other types defer to the base class.
     */
    override fun isActionEnabled(type: Int): Boolean = when (type) {
        2 -> {
            if (!searchAdapter.isHeaderZeroChecked && !searchAdapter.isHeaderOneChecked) {
                true
            } else false
        }
        6 -> false
        else -> super.isActionEnabled(type)
    }

    override fun getRecyclerView(): RecyclerView =
        binding.recyclerView

    /**
     * Passes the current key, which may be null, and the search text, or null when the field is
     * empty.
     */
    override fun createDetailIntent(context: Context, noteId: UUID): Intent =
        BaseNoteActivity.createNoteIntentWithKeyAndSearch(
            context,
            noteId,
            editPreference.editMode,
            encryptionKey,
            (toolbarBinding.searchText.text.takeIf { it.isNotEmpty() })?.toString()
        )

    /**
     * Folders go to trash, encrypted notes are deleted outright, and other notes are moved to
     * trash.
     */
    override fun applyNoteAction(note: NoteItem) {
        if (note is FolderItem) {
            noteGateway.trashFolder(note.id)
        } else {
            if (note.isEncrypted)
                noteGateway.deleteNoteById(note.id)
            else noteGateway.moveToTrash(note.id)
        }
    }

    /**
     * An empty pattern returns at once without a query; otherwise the query uses the current key
     * and the preferred sort order.
     */
    private fun search(pattern: SearchPattern): Single<ArrayList<Note>> =
        if (pattern.isEmpty()) {
            Single.just(ArrayList())
        } else noteGateway.sortedBy(encryptionKey).observeNotesByFilterAndSort(viewPreference.sortOrder, pattern)

    private fun clearSearchText(view: View?) {
        toolbarBinding.searchText.setText("")
    }
}
