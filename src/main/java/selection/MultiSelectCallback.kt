package selection

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode

/**
 * Action mode callback tied to a MultiSelector: selection mode starts, with an empty selection,
 * when the action mode is created and ends, cleared, when it is destroyed.
 */
abstract class MultiSelectCallback(private val multiSelector: MultiSelector) : ActionMode.Callback {

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        multiSelector.clearSelections()
        multiSelector.isSelectable = true
        return true
    }

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean = false

    abstract override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean

    override fun onDestroyActionMode(mode: ActionMode?) {
        multiSelector.clearSelections()
        multiSelector.isSelectable = false
    }
}
