/*
 * Shows the notes that belong to one folder, whose UUID arrives in the arguments under "id".
 * onCreate reads that id, and every other member then uses it: the title lookup, the edit and
 * delete menu actions, and the floating button that starts a note activity inside the folder.
 * routeNotes also uses it, handing the ids of the given notes to the router to add them to this
 * folder. The list reloads whenever a note-change notification or an orderSubject emission
 * arrives.
 */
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
import com.torvero.tonote.R.id as ViewIds
import com.torvero.tonote.R.menu as MenuRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.UUID

class FolderFragment : BaseFabFragment() {
    private lateinit var binding: FabRecyclerBinding
    override fun getRecyclerView(): RecyclerView = binding.recyclerView
    override fun getFloatingButton(): FloatingActionButton = binding.fab
    override val title: CharSequence get() {
        // Falls back to "###" when the gateway has no note for the folder id.
        return noteGateway.getNote(folderId)?.titleWithColor ?: "###"
    }

    private lateinit var folderId: UUID

    companion object {
        /**
         * Stores the id under "id", the same key onCreate reads back.
         */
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
        router.addNotesToFolder(notes.map { it.id }, folderId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no id in the arguments, the fragment navigates back and returns early, so folderId
        // stays unset.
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
            activity?.startActivityForResult(BaseNoteActivity.createFolderNoteIntent(activity!!, folderId), 0)
        }

        // Each emission from either source reruns the folder query with the sort order read at
        // that moment. switchMapSingle drops a query still running when a newer emission arrives.
        // The query and mapping run on the io scheduler and results arrive on the main thread. On
        // error the chain is resubscribed up to ten times before the error reaches the logger
        // below.
        val notes = updateService.notesChanges()
            .mergeWith(orderSubject)
            .switchMapSingle { noteGateway.observeNotesByFolderFilter(viewPreference.currentSortOrder(), folderId) }
            .map(notesMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(10L)

        // Each mapped list replaces the adapter's whole content.
        addDisposable(notes.subscribe({ items ->
            notesAdapter.set(items)
        }, {
            Timber.e(it)
        }))
    }
}
