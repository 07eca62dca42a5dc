/*
 * Lists notes from the folder-filter query, called with a null filter and the current sort order,
 * and refreshes the adapter on each notes change or order signal. The floating button opens a new
 * note through an activity intent. The menu sends search and add through the router and shows a
 * sort options dialog.
 */
package app.unlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.torvero.tonote.R
import app.binding.FabRecyclerBinding
import app.db.SearchPattern
import com.torvero.tonote.details.BaseNoteActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import viewoptions.NoteOptionsDialog

class NoteListFragment : BaseFabFragment() {

  /**
   * Set in onCreateView, so the button and recycler getters fail if they are called before that.
   */
  private lateinit var binding: FabRecyclerBinding

  override fun getFloatingButton() = binding.fab

  override fun getRecyclerView() = binding.recyclerView

  /**
   * Resolved on the first title read, since getString needs the fragment to be attached.
   */
  private val titleLazy = lazy { getString(R.string.notes) }

  override val title: String get() = titleLazy.value

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FabRecyclerBinding.inflate(inflater)
    return binding.root
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.note_list, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.menu_search -> router.openSearch()
      R.id.menu_add -> router.openNewNote()
      R.id.menu_sort -> NoteOptionsDialog.create().show(childFragmentManager, "options_dialog")
      else -> return super.onOptionsItemSelected(item)
    }
    // The search, add and sort items are consumed here. Any other item is left to super.
    return true
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so the kept search text is cleared whenever this list is showing.
    SearchPattern.lastSearchText = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    getFloatingButton().setOnClickListener(::onCreateNoteClicked)
    // A newer signal cancels any pending query, and after 10 failed resubscriptions the error is
    // only logged.
    addDisposable(updateService.notesChanges()
        .mergeWith(orderSubject)
        .switchMapSingle { noteGateway.observeNotesByFolderFilter(viewPreference.sortOrder, null) }
        .map(notesMapper)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .retry(10)
        .subscribe(notesAdapter::set) { Timber.e(it) })
  }

  /**
   * Does nothing when the fragment has no activity.
   */
  private fun onCreateNoteClicked(view: View) {
    val activity = activity ?: return
    activity.startActivityForResult(BaseNoteActivity.createNewNoteIntent(activity), 0)
  }
}
