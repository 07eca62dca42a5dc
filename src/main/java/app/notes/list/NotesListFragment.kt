package app.notes.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.NoteFragment
import app.binding.EmptyStateBinding
import app.data.NoteDao
import app.data.NoteSource
import app.di.AndroidInjectorHolder
import app.navigation.RequestInfo
import app.notes.list3.NoteItem
import app.notes.list3.NoteListMapper
import app.notes.list3.TitleItem
import app.settings.EditingPreference
import app.settings.NotesSettings
import com.torvero.tonote.details.BaseNoteActivity
import com.torvero.tonote.model.notes.NONE
import com.torvero.tonote.services.Notifier
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Base of the archive and trash pages: the notes of getNotesSource(), or an empty-state view when
 * there are none. A tap opens a note; a long press starts a selection whose actions remove the
 * notes (onRemoveNotes) or bring them back (onNotesRemoved).
 */
abstract class NotesListFragment : NoteFragment(), AndroidInjectorHolder, RequestInfo, NoteAdapter.ItemCallback {

    @Inject
    lateinit var noteGateway: NoteDao

    @Inject
    lateinit var updateService: Notifier

    @Inject
    lateinit var viewPreference: NotesSettings

    @Inject
    lateinit var editPreference: EditingPreference

    private lateinit var binding: EmptyStateBinding
    private lateinit var notesAdapter: NoteAdapter

    abstract fun getNotesSource(): NoteSource

    /** Sets the empty-state text and icon. */
    abstract fun bindViews(binding: EmptyStateBinding)

    /** Notes open for editing rather than for reading. */
    open fun isEditable(): Boolean = false

    /** The selection menu and its messages in their short form. */
    open fun isSelectionEnabled(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EmptyStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(binding)
        val mapper = NoteListMapper(viewPreference.sortOrder, requireContext(), editPreference.formattingEnabled)
        notesAdapter = NoteAdapter(requireActivity() as AppCompatActivity, viewPreference.viewOptions, isSelectionEnabled())
        notesAdapter.setItemCallback(this)
        binding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(viewPreference.spanCount, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = notesAdapter
        addDisposable(updateService.notesChanges()
            .startWith(0)
            .switchMapSingle { getNotesSource().observeNotes() }
            .map(mapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showNotes) { Timber.e(it) })
    }

    override fun onDestroyView() {
        notesAdapter.detachCallback()
        super.onDestroyView()
    }

    private fun showNotes(items: ArrayList<TitleItem>) {
        notesAdapter.setNotes(items)
        val empty = items.none { it is NoteItem }
        binding.contentLayout.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun onNoteClicked(note: NoteItem) {
        val context = context ?: return
        startActivity(BaseNoteActivity.createNoteIntent(context, note.id, !isEditable()))
    }

    override fun onActionFinished() {
        updateService.notifyNotes()
    }

    /** The notes whose folder is gone or not open: bringing them back puts them at the top level. */
    override fun findRemovedParents(notes: List<NoteItem>): Collection<NoteItem> =
        notes.filter { note -> note.parentId?.let { noteGateway.getNote(it)?.state != NONE } ?: false }
}
