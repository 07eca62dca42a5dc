package app.notes

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.appcompat.view.ActionMode

import com.torvero.tonote.R.menu as MenuRes
import com.torvero.tonote.R.id as ViewIds
import adapter.NotesAdapterListener
import selection.MultiSelectCallback
import selection.MultiSelector
import app.notes.list3.FolderItem
import app.notes.list3.NoteItem

/** Action mode for the multi-selection in the notes list.
 * Menu clicks are passed to [onAction] as action codes; the visible menu items follow the selection. */
class SelectionActionMode(
  multiSelector: MultiSelector,
  private val menuInflater: MenuInflater,
  private val notesActionController: NotesAdapterListener,
  private val onAction: (Int) -> Unit
) : MultiSelectCallback(multiSelector) {

  // Menu items that are shown for at most two selected items
  private lateinit var menuItems: MutableList<MenuItem>

  // Menu items that get hidden when at least one item is a folder
  private lateinit var noFolderItems: MutableList<MenuItem>

  // Menu items that get hidden when at least one item is encrypted
  private lateinit var noSecureItems: MutableList<MenuItem>

  private var actionMode: ActionMode? = null

  /**
   * Without an active action mode this is a no-op; an empty selection hides everything and ends
   * the mode.
   */
  fun updateMenuForSelection(items: List<NoteItem>) {

    // Nothing to update without an active action mode
    val actionMode = actionMode ?: return

    // Full reset
    if (items.isEmpty()) {

      for (
      item in noSecureItems) {
        item.isVisible = false
      }

      for (item in noFolderItems) {
        item.isVisible = false
      }

      for (item in menuItems) {
        item.isVisible = false
      }

      finishActionMode()
      return
    }

    // Number of updated items
    val updated = items.size

    // update multiselect toolbar
    actionMode.title = updated.toString()

    val noFolders = items.none { it is FolderItem }
    val noSecure = items.none { it.isEncrypted }

    for (item in noFolderItems) {
      item.isVisible = noFolders
    }

    for (item in noSecureItems) {
      item.isVisible = noSecure
    }

    // These items are shown for one or two selected items only
    for (item in menuItems) {
      item.isVisible = updated <= 2
    }
  }

  fun finishActionMode()
  {
    actionMode?.finish()
    actionMode = null
  }

  fun isActionModeActive() = (actionMode != null)

  override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {

    // These codes are the ones checked with isActionEnabled and emitted by the adapter; unknown
    // ids return false so the click is not consumed.
    val action = when (menuItem.itemId) {
      ViewIds.multiselect_undo -> 5
      ViewIds.multiselect_restore -> 2
      ViewIds.multiselect_archive -> 1
      ViewIds.multiselect_move_up -> 3
      ViewIds.multiselect_lock -> 7
      ViewIds.multiselect_download -> 0

      else -> return false
    }

    onAction(action)

    return true
  }

  override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {

    super.onCreateActionMode(actionMode, menu)

    menuInflater.inflate(MenuRes.multiselect, menu)

    // Rebuilt on every creation because the menu is inflated anew each time.
    menuItems = arrayListOf()
    noFolderItems = arrayListOf()
    noSecureItems = arrayListOf()

    // Hide the actions the controller doesn't allow
    if (notesActionController.isActionEnabled(7)) {
      noSecureItems.add(menu.findItem(ViewIds.multiselect_lock))
    }
    else {
      menu.findItem(ViewIds.multiselect_lock).isVisible = false
    }

    if (notesActionController.isActionEnabled(0)) {
      noFolderItems.add(menu.findItem(ViewIds.multiselect_download))
    }
    else {
      menu.findItem(ViewIds.multiselect_download).isVisible = false
    }

    if (notesActionController.isActionEnabled(2))
    {
      noFolderItems.add(menu.findItem(ViewIds.multiselect_restore))
    } else {
      menu.findItem(ViewIds.multiselect_restore).isVisible = false
    }

    if (notesActionController.isActionEnabled(3)) {
      menuItems.add(menu.findItem(ViewIds.multiselect_move_up))
    } else {
      menu.findItem(ViewIds.multiselect_move_up).isVisible = false
    }

    if (notesActionController.isActionEnabled(1)) {
      menuItems.add(menu.findItem(ViewIds.multiselect_archive))
    } else {
      menu.findItem(ViewIds.multiselect_archive).isVisible = false
    }

    if (notesActionController.isActionEnabled(5)) {
      menuItems.add(menu.findItem(ViewIds.multiselect_undo))
    } else {
      menu.findItem(ViewIds.multiselect_undo).isVisible = false
    }

    // Set last, so updateMenuForSelection never reads the lists before they are built.
    this.actionMode = actionMode
    notesActionController.onActionModeStarted()

    return true
  }

  override fun onDestroyActionMode(mode: ActionMode?)
  {
    super.onDestroyActionMode(mode)

    notesActionController.onActionModeFinished()
    // Cleared here too, so a mode closed by the system also reports inactive.
    actionMode = null
  }
}
