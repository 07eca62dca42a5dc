/*
 * Manages the contextual action mode for selecting events. When the mode is created, it inflates
 * the selection menu, keeps only the items whose action the ActionHandler can handle, and hides
 * the floating button until the mode is destroyed. updateSelection then sets the title to the
 * selection count and shows or hides the kept items. A click on a menu item is turned into an
 * integer action code and handed to onAction.
 */
package eventlist

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import com.torvero.tonote.R
import selection.MultiSelectCallback
import selection.MultiSelector

class MultiSelectActionCallback(
    multiSelector: MultiSelector,
    private val menuInflater: MenuInflater,
    private val eventsActionController: ActionHandler,
    private val onAction: (Int) -> Unit
) : MultiSelectCallback(multiSelector) {

    private var actionMode: ActionMode? = null
    /**
     * Filled in onCreateActionMode before actionMode is set, so updateSelection, which acts only
     * while actionMode is non-null, never reads it uninitialized.
     */
    private lateinit var menuItems: MutableList<MenuItem>

    fun updateSelection(items: List<*>) {
        actionMode?.let { mode ->
            if (items.isEmpty()) {
                menuItems.forEach { it.isVisible = false }
                finishActionMode()
            } else {
                val size = items.size
                mode.title = size.toString()
                // With more than two items selected, only the count changes. For example, three
                // items give the title "3" and leave each item's visibility as the last call left
                // it.
                if (size > 2) return@let
                menuItems.forEach { it.isVisible = true }
            }
        }
    }

    fun finishActionMode() {
        actionMode?.finish()
        actionMode = null
    }

    fun isActive(): Boolean = actionMode != null

    override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
        // Menu ids outside these four return false, so the click is not consumed.
        val action = when (menuItem.itemId) {
            R.id.event_action_0 -> 0
            R.id.event_action_2 -> 2
            R.id.event_action_1 -> 1
            R.id.event_action_5 -> 5
            else -> return false
        }
        onAction(action)
        return true
    }

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        super.onCreateActionMode(actionMode, menu)
        menuInflater.inflate(R.menu.events_selection, menu)
        menuItems = ArrayList<MenuItem>()
        val itemId = R.id.event_action_0
        // Items the handler cannot handle are hidden here and never added to menuItems, so
        // updateSelection never shows them again.
        if (eventsActionController.canHandleAction(0)) {
            menuItems.add(menu.findItem(itemId))
        } else {
            menu.findItem(itemId).isVisible = false
        }
        val action2ItemId = R.id.event_action_2
        if (eventsActionController.canHandleAction(2)) {
            menuItems.add(menu.findItem(action2ItemId))
        } else {
            menu.findItem(action2ItemId).isVisible = false
        }
        val action1ItemId = R.id.event_action_1
        if (eventsActionController.canHandleAction(1)) {
            menuItems.add(menu.findItem(action1ItemId))
        } else {
            menu.findItem(action1ItemId).isVisible = false
        }
        val action5ItemId = R.id.event_action_5
        if (eventsActionController.canHandleAction(5)) {
            menuItems.add(menu.findItem(action5ItemId))
        } else {
            menu.findItem(action5ItemId).isVisible = false
        }
        this.actionMode = actionMode
        eventsActionController.onFabHide()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        eventsActionController.onFabShow()
        // Clearing the field makes isActive false and turns later updateSelection calls into
        // no-ops until a new mode is created.
        actionMode = null
    }
}
