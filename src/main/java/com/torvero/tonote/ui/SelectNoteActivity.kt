/*
 * Lets the user browse notes and folders in a grid and pick one note for the widget that launched
 * the screen. onCreate builds the views and restores the open folder, then either waits for the
 * router or goes straight to continueInit. continueInit connects adapter clicks and back presses
 * to folder states, which onState draws and records in folderId. Choosing a non-folder item ends
 * in onSelect, which saves the widget option for that note, returns its id as the result,
 * schedules an update and closes.
 */
package com.torvero.tonote.ui

import adapters.NotesAdapter
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import base.BaseActivity
import callbacks.RouterCallback
import com.torvero.tonote.R
import com.torvero.tonote.list.folder.SelectFolderState
import com.torvero.tonote.list.viewmodel.FolderItemVM
import com.torvero.tonote.list.viewmodel.ItemVM
import com.torvero.tonote.list.viewmodel.ItemVMMapper
import com.torvero.tonote.model.notes.OneNoteWidgetOption
import com.torvero.tonote.services.UpdateService
import com.torvero.tonote.utils.StickyStaggeredGridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import databinding.SelectNoteBinding
import app.ui.getUuid
import app.ui.putUuid
import extensions.withUuid
import folders.FolderVm
import gateway.NotesGatewayService
import injection.Injectable
import java.util.UUID
import javax.inject.Inject
import l7.u_2
import n8.b
import o7.a_2
import preferences.EditPreference
import preferences.ViewPreference
import routing.Router
import timber.log.Timber
import x6.d_2

class SelectNoteActivity : BaseActivity(), RouterCallback, d_2, Injectable {

  @Inject lateinit var router: Router
  @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
  @Inject lateinit var notesGatewayService: NotesGatewayService
  @Inject lateinit var editPreference: EditPreference
  @Inject lateinit var viewPreference: ViewPreference
  @Inject lateinit var updateService: UpdateService

  private lateinit var binding: SelectNoteBinding
  private lateinit var notesAdapter: NotesAdapter

  private val backPressSubject = b.U0<Unit>()

  /**
   * Both lazies first read injected preferences when accessed, so they must not be touched before
   * injection has filled viewPreference and editPreference.
   */
  private val folderVmLazy: Lazy<FolderVm> = lazy { viewPreference.folderVm() }
  private val itemFactoryLazy: Lazy<ItemVMMapper> =
      lazy { ItemVMMapper(viewPreference.folderVm(), this, editPreference.editOptions()) }
  private val folderVm: FolderVm
    get() {
      return folderVmLazy.value
    }
  private val itemFactory: ItemVMMapper
    get() {
      return itemFactoryLazy.value
    }

  /**
   * Id of the folder being shown, or null at the top level; onSaveInstanceState stores it under
   * "folder" and onCreate reads it back.
   */
  private var folderId: UUID? = null

  /**
   * TryExitRoot only opens the confirmation dialog and returns early, so the list and title keep
   * showing the top level.
   */
  private fun onState(state: SelectFolderState) {
    if (state is SelectFolderState.TryExitRoot) {
      showExitDialog()
      return
    }

    // Top uses "." as its title and clears folderId, while Folder shows the folder's coloured
    // title and remembers its id for saving.
    if (state is SelectFolderState.Top) {
      setTitle(".")
      folderId = null
    } else if (state is SelectFolderState.Folder) {
      setTitle(state.folder.titleWithColor)
      folderId = state.folder.id
    }

    notesAdapter.submitItems(state.items)
  }

  private fun onExitConfirmed(di: DialogInterface, which: Int) = finish()
  /**
   * Yes finishes the activity through onExitConfirmed; No has no listener, so the dialog closes
   * and browsing continues.
   */
  private fun showExitDialog() {
    MaterialAlertDialogBuilder(this)
        .setMessage(R.string.select_note_exit_ask)
        .setPositiveButton(R.string.yes, ::onExitConfirmed)
        .setNegativeButton(R.string.no, null)
        .create()
        .show()
  }

  /**
   * Runs once the router is done, so the injected services and the binding from onCreate are ready
   * here.
   */
  private fun continueInit() {
    notesAdapter = NotesAdapter(viewPreference.adapterStyle())
    with(binding.notes) {
      adapter = notesAdapter
      itemAnimator = DefaultItemAnimator()
      layoutManager =
          StickyStaggeredGridLayoutManager(viewPreference.columnCount(), StaggeredGridLayoutManager.VERTICAL)
              .apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
              }
    }

    val stateSubject = b.U0<SelectFolderState>()
    // folderStateStream(folderId) uses the folder restored in onCreate, so a recreated screen
    // opens in the folder it was showing.
    val currentState = stateSubject.A0(folderStateStream(folderId).x()).y0()
    disposeOnDestroy(currentState.o0(a_2.a()).C0(::onState, Timber::e))
    // The predicates `i !is FolderItemVM` and `i is FolderItemVM` are opposites, so each click
    // goes to exactly one of these two chains: onSelect for notes and a new folder state for
    // folders.
    disposeOnDestroy(
        notesAdapter
            .clicks
            .Q { i -> i !is FolderItemVM }
            .C0(::onSelect, Timber::e))
    disposeOnDestroy(
        notesAdapter
            .clicks
            .Q { i -> i is FolderItemVM }
            .b0 { i -> folderStateStream(i.id) }
            .C0(stateSubject::d, Timber::e))

    // Back press goes to the parent folder; at the root it asks whether to exit.
    disposeOnDestroy(backPressSubject.R0(currentState) { _, state -> state }.b0 { state ->
      when (state) {
        is SelectFolderState.Top -> u_2.q(SelectFolderState.TryExitRoot(state.items))
        is SelectFolderState.Folder -> folderStateStream(state.folder.parentId)
        is SelectFolderState.TryExitRoot -> u_2.q(state)
      }
    }.C0(stateSubject::d, Timber::e))
  }

  /**
   * A null folderId, or a null lookup, gives Top with the root items; otherwise Folder with that
   * folder's items. For example, passing a folder's parentId of null when going back leads to Top.
   */
  private fun folderStateStream(folderId: UUID?): u_2<SelectFolderState> {
    val folder = if (folderId != null) notesGatewayService.getNote(folderId) else null
    return notesGatewayService.getItems(folderVm, folder?.id).r(itemFactory).r {
      if (folder == null) SelectFolderState.Top(it) else SelectFolderState.Folder(folder, it)
    }
  }

  /**
   * Without a widget id in the launch intent, or when parse returns null, the method returns
   * without saving or finishing.
   */
  private fun onSelect(item: ItemVM) {
    val intent = intent
    val widgetId = intent.getIntExtra("com.torvero.tonote.details.WIDGET_ID", AppWidgetManager.INVALID_APPWIDGET_ID)
    if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return
    val widgetInfo = intent.getStringExtra("com.torvero.tonote.details.WIDGET_INFO")
    val info = OneNoteWidgetOption.parse(widgetId, widgetInfo) ?: return
    notesGatewayService.saveInfo(item.id, info)
    // The chosen note id goes back under the same key that the launch extras use as a prefix.
    val finishIntent = Intent().withUuid("com.torvero.tonote.details.ID", item.id)
    setResult(Activity.RESULT_OK, finishIntent)
    updateService.scheduleUpdate()
    finish()
  }

  /**
   * Completes the deferred start-up that onCreate skipped when router.handle returned true.
   */
  override fun onRouterDone() {
    router.finishRouting()
    continueInit()
  }

  override fun e(): AndroidInjector<Any> {
    return fragmentInjector
  }

  /**
   * super is not called, so a back press never closes the screen directly; it goes to the parent
   * folder or, at the top level, to the exit dialog.
   */
  override fun onBackPressed() {
    backPressSubject.d(Unit)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = SelectNoteBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // folderId must be restored before continueInit, which reads it for the first folder stream.
    folderId = savedInstanceState?.getUuid("folder")

    if (router.handle(savedInstanceState)) return

    setTitle(R.string.note_selection)
    continueInit()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.select_note_menu, menu)
    return true
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    outState.putUuid("folder", folderId)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.menu_item_cancel -> {
        finish()
        true
      }
      // The toolbar's up arrow behaves like back, so it moves up one folder instead of closing.
      android.R.id.home -> {
        backPressSubject.d(Unit)
        true
      }
      else -> false
    }
  }

  companion object IntentFactory {
    /**
     * Writes the extras that onSelect reads: the widget id as an int and the option's toString
     * form, which OneNoteWidgetOption.parse turns back into an option.
     */
    fun createIntent(context: Context, widgetInfo: OneNoteWidgetOption): Intent {
      val intent = Intent(context, SelectNoteActivity::class.java)
      intent.putExtra("com.torvero.tonote.details.WIDGET_ID", widgetInfo.widgetId)
      intent.putExtra("com.torvero.tonote.details.WIDGET_INFO", widgetInfo.toString())
      return intent
    }
  }
}
