/*
 * Lists the notes of one color, and its floating button starts a new note of that color.
 * newInstance stores the color's id and theme in the arguments, and title and colorId read them
 * back. Each notes change or order signal re-queries that color's notes with the current sort
 * order, maps them and sets them on the adapter on the main thread.
 */
package app.unlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FabRecyclerBinding
import app.ui.getUuidFromBundle
import app.ui.putUuid
import com.torvero.tonote.details.BaseNoteActivity
import com.torvero.tonote.model.notes.Color
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ColorNotesFragment : BaseFabFragment() {

  companion object {
    fun newInstance(color: Color) = ColorNotesFragment().apply {
      arguments = Bundle().apply {
        putUuid("id", color.id)
        putString("color", color.theme)
      }
    }
  }

  private lateinit var binding: FabRecyclerBinding

  override fun getFloatingButton() = binding.fab

  override fun getRecyclerView() = binding.recyclerView

  /**
   * Shows "###" when the theme argument is missing or blank.
   */
  override val title: String get() = arguments?.getString("color")?.takeUnless { it.isBlank() } ?: "###"

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FabRecyclerBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    getFloatingButton().setOnClickListener(::onFabClicked)
    // A newer signal cancels any pending query, and errors resubscribe up to 10 times before they
    // are logged.
    addDisposable(updateService.notesChanges()
        .mergeWith(orderSubject)
        .switchMapSingle { noteGateway.observeNotesByColor(colorId, viewPreference.sortOrder) }
        .map(notesMapper)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .retry(10)
        .subscribe(notesAdapter::set) { Timber.e(it) })
  }

  private fun onFabClicked(view: View) {
    val activity = activity ?: return
    activity.startActivityForResult(BaseNoteActivity.createColorNoteIntent(activity, colorId), 0)
  }

  /**
   * Read on each access, falling back to the default color's id when no id argument was stored.
   */
  private val colorId
    get() = arguments.getUuidFromBundle("id", Color.DEFAULT.id)
}
