package app.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FabRecyclerBinding
import app.notes.list3.NoteItem
import app.ui.getUuidFromBundleOrNull
import app.ui.putUuid
import app.unlock.BaseFabFragment
import com.torvero.tonote.details.BaseNoteActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import n0.MenuRes
import n0.ViewIds
import java.util.UUID

/**
 * Lists the notes inside the folder whose id comes in the "id" argument.
 */
class FolderFragment : BaseFabFragment() {
    private lateinit var binding: FabRecyclerBinding
    override val recyclerView: RecyclerView get() = binding.recyclerView
    override val floatingButton: FloatingActionButton get() = binding.fab
    override fun getTitle(): CharSequence {
        // Looked up on every call, so a renamed folder shows its new title. "###" is shown when no
        // note has this id.
        return noteGateway.getNote(folderId)?.titleWithColor ?: "###"
    }

    private lateinit var folderId: UUID

    companion object {
        fun create(folderId: UUID): FolderFragment {
            val fragment = FolderFragment()

            val args = Bundle().also {
                it.putUuid("id", folderId)
            }

            fragment.arguments = args
            return fragment
        }
    }

    override fun routeNotes(notes: List<NoteItem>) {
        // Moves the chosen notes into this folder by id.
        router.addNotesToFolder(notes.map { it.id }, folderId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an id, the screen navigates back and returns before folderId is set.
        folderId = arguments.getUuidFromBundleOrNull("id") ?: run {
            router.goBack()
            return
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuRes.menu_folder, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FabRecyclerBinding.inflate(inflater)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        ViewIds.edit_folder -> {
            router.editFolder(folderId)
            true
        }
        ViewIds.delete_folder -> {
            router.deleteFolder(folderId)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.fab.setOnClickListener {
            // Starts note creation inside this folder, with request code 0.
            activity?.startActivityForResult(BaseNoteActivity.createFolderNoteIntent(activity!!, folderId), 0)
        }

        // Every notes change queries this folder again with the sort order current at that moment.
        // A new sort order therefore takes effect on the next change.
        val notes = updateService.notesChanges()
            .m0(uiScheduler)
            .I0 { noteGateway.observeNotesByFolderFilter(viewPreference.currentSortOrder(), folderId) }
            .g0(workScheduler)
            .E0(rf.a_2.a())
            .n0(te.a_2.a())
            .t0(10L)

        addDisposable(notes.B0({ items ->
            notesAdapter.set(items)
        }, {
            bo.a_2.a.b(it)
        }))
    }
}
