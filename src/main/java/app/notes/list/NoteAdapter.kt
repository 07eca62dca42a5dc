/*
 * Shows note and folder items in a RecyclerView and lets the user select several of them for
 * removal or repair through a contextual action mode. Items arrive through setNotes, which keeps
 * only NoteItem entries, clears the selection and ends any action mode. Taps go through
 * ItemClickListener: while selecting, they toggle the selection and refresh the action mode, and
 * otherwise they are forwarded to ItemCallback.onNoteClicked. A long press starts the action mode
 * run by ActionModeController, which confirms through dialogs and then reports to ItemCallback.
 * All three share one position-based MultiSelector, so its positions only mean anything against
 * the current notes array.
 */
package app.notes.list

import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import app.notes.list2.NoteItemFactory
import app.notes.list3.FolderItem
import app.notes.list3.NoteItem
import app.notes.list3.TextNoteItem
import app.notes.ui.FolderViewHolder
import app.notes.ui.ItemViewHolder
import app.notes.ui.NoteItemViewHolder
import com.torvero.tonote.R.id as ViewIds
import com.torvero.tonote.R.menu as MenuRes
import com.torvero.tonote.R.string as StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import selection.MultiSelectCallback
import selection.MultiSelector

/**
 * isCompact chooses the compact menu and dialog texts in the action mode, and viewOptions supplies
 * the view types, the holders and the bind options.
 */
class NoteAdapter(
    private val activity: AppCompatActivity,
    private val viewOptions: NoteItemFactory,
    private val isCompact: Boolean
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * One listener instance is passed to every holder that onCreateViewHolder creates.
     */
    private val selectionListener = ItemClickListener()
    /**
     * Each holder is registered here by position in bindNote, so it can show and change its
     * selection state.
     */
    private val multiSelector = MultiSelector()
    private val actionModeController = ActionModeController(multiSelector)

    /**
     * The whole array is swapped in setNotes, and selected positions index into it, which is why
     * setNotes also clears the selection.
     */
    private var notes: Array<NoteItem> = emptyArray()
    /**
     * This is null until setItemCallback is called and again after detachCallback; every use goes
     * through a safe call or an early return, so clicks and dialog buttons do nothing while it is
     * null.
     */
    private var itemCallback: ItemCallback? = null

    override fun getItemCount(): Int = notes.size

    /**
     * TextNoteItem and any other type share viewOptions.layoutMode, and FolderItem uses
     * viewOptions.viewType; onCreateViewHolder hands this value back to the same factory.
     */
    override fun getItemViewType(position: Int): Int = when (val note = notes[position]) {
        is TextNoteItem -> viewOptions.layoutMode
        is FolderItem -> viewOptions.viewType
        else -> viewOptions.layoutMode
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindNote(holder, position)
    }

    /**
     * The holder's class must match the item type, otherwise the cast fails and the method returns
     * without binding. Items that are neither TextNoteItem nor FolderItem are not bound at all.
     * The holder is registered with the selector before its data is bound.
     */
    fun bindNote(viewHolder: ItemViewHolder, position: Int) {
        when (val note = notes[position]) {
            is TextNoteItem -> {
                val holder = viewHolder as? NoteItemViewHolder ?: return
                multiSelector.bindHolder(holder, position, holder.itemId)
                holder.bind(note, viewOptions)
            }

            is FolderItem -> {
                val holder = viewHolder as? FolderViewHolder ?: return
                multiSelector.bindHolder(holder, position, holder.itemId)
                holder.bind(note, viewOptions)
            }
        }
    }

    /**
     * The factory receives the shared selector and listener, so each new holder can report taps
     * and take part in selection.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        return viewOptions.createViewHolder(viewGroup, viewType, multiSelector, selectionListener)
    }

    /**
     * Ending the mode here keeps a selection UI from outliving the host that would handle its
     * actions.
     */
    fun detachCallback() {
        itemCallback = null
        actionModeController.finishActionMode()
    }

    /**
     * The list is untyped and non-NoteItem entries are dropped, for example [note, "x", folder]
     * becomes two items. Old selections are cleared because their positions would point at
     * different items in the new array, and notifyDataSetChanged then rebinds every row.
     */
    fun setNotes(notes: ArrayList<*>) {
        val noteItemList = ArrayList<NoteItem>().apply {
            for (o in notes) {
                if (o is NoteItem) {
                    add(o)
                }
            }
        }
        this.notes = noteItemList.toTypedArray()
        multiSelector.clearSelections()
        actionModeController.finishActionMode()
        notifyDataSetChanged()
    }

    fun setItemCallback(itemCallback: ItemCallback) {
        this.itemCallback = itemCallback
    }

    /**
     * Remove runs onRemoveNotes and then onActionFinished. Repair calls findRemovedParents before
     * its dialog is shown, and on confirm runs onNotesRemoved with that result and then
     * onActionFinished.
     */
    interface ItemCallback {
        fun onNoteClicked(note: NoteItem)
        fun onActionFinished()
        fun findRemovedParents(notes: List<NoteItem>): Collection<NoteItem>
        fun onRemoveNotes(notes: List<NoteItem>)
        fun onNotesRemoved(notes: List<NoteItem>, removedParents: Collection<NoteItem>)
    }

    private inner class ItemClickListener : app.notes.ui.ItemViewHolder.ItemClickListener {
        /**
         * When tapSelection reports that selection mode consumed the tap, the new count refreshes
         * the title or ends the mode at zero. Otherwise the position is checked against
         * NO_POSITION and the array size, because the holder may be unbound or the list may have
         * been replaced.
         */
        override fun onItemClick(viewHolder: ItemViewHolder) {
            if (multiSelector.tapSelection(viewHolder)) {
                actionModeController.updateMenuItems(multiSelector.getSelectedPositions().size)
            } else {
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION && position < notes.size) {
                    itemCallback?.onNoteClicked(notes[position])
                }
            }
        }

        /**
         * The method returns false when selection is already active. The action mode is started
         * first so that actionMode and the menu items exist before updateMenuItems reads them.
         */
        override fun onItemLongClick(viewHolder: ItemViewHolder): Boolean {
            if (multiSelector.isSelectable) return false
            activity.startSupportActionMode(actionModeController)
            multiSelector.isSelectable = true
            multiSelector.setSelected(viewHolder, true)
            actionModeController.updateMenuItems(multiSelector.getSelectedPositions().size)
            return true
        }
    }

    private inner class ActionModeController(multiSelector: MultiSelector) : MultiSelectCallback(multiSelector) {
        /**
         * Both are set in onCreateActionMode; updateMenuItems writes them for counts 1 and 2, so
         * the mode must have been created before then.
         */
        private lateinit var repairMenuItem: MenuItem
        private lateinit var removeMenuItem: MenuItem
        /**
         * This is kept so the title can be set and the mode finished from outside the framework
         * callbacks.
         */
        private var actionMode: ActionMode? = null

        /**
         * The base class setup runs first, then either the compact or the full selection menu is
         * inflated.
         */
        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            super.onCreateActionMode(actionMode, menu)
            activity.menuInflater.inflate(
                if (isCompact) MenuRes.notes_selection_compact else MenuRes.notes_selection, menu
            )
            repairMenuItem = menu.findItem(ViewIds.repair)
            removeMenuItem = menu.findItem(ViewIds.remove)
            this.actionMode = actionMode
            return true
        }

        /**
         * The positive button only deletes if a callback is still attached at the moment it is
         * pressed.
         */
        private fun showRemoveDialog() {
            MaterialAlertDialogBuilder(activity)
                .setMessage(if (isCompact) StringRes.remove_message_compact else StringRes.remove_message)
                .setPositiveButton(StringRes.remove) { _, _ ->
                    itemCallback?.let { deleteSelected(it) }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create().show()
        }

        private fun deleteSelected(callback: ItemCallback) {
            // The selection holds positions, which are turned into notes before finishing the mode
            // clears them and before the callback can change the list.
            val list = multiSelector.getSelectedPositions().map { notes[it] }
            actionMode?.finish()
            callback.onRemoveNotes(list)
            multiSelector.clearSelections()
            callback.onActionFinished()
        }

        /**
         * This follows the same order as deleteSelected, but it uses the items and parents
         * captured when the dialog opened, so a list change while the dialog is up does not alter
         * what is repaired.
         */
        private fun removeNotes(
            callback: ItemCallback,
            list: List<NoteItem>,
            removedParents: Collection<NoteItem>
        ) {
            actionMode?.finish()
            callback.onNotesRemoved(list, removedParents)
            multiSelector.clearSelections()
            callback.onActionFinished()
        }

        /**
         * The items and their parents are resolved before the dialog is built, and without a
         * callback no dialog is shown. When parents are found, the base message is passed as the
         * format argument of repair_message_with_parents.
         */
        private fun showRemoveConfirm() {
            val list = multiSelector.getSelectedPositions().map { notes[it] }
            val callback = itemCallback ?: return
            val removedParents = callback.findRemovedParents(list)

            var message = activity.run {
                getString(if (isCompact) StringRes.repair_message_compact else StringRes.repair_message)
            }

            val builder = MaterialAlertDialogBuilder(activity)
            if (removedParents.isNotEmpty()) {
                message = activity.getString(StringRes.repair_message_with_parents, message)
            }

            builder.setMessage(message).setPositiveButton(
                StringRes.repair
            ) { _, _ ->
                removeNotes(callback, list, removedParents)
            }
                .setNegativeButton(android.R.string.cancel, null).create().show()
        }

        /**
         * A count of zero ends the mode. Any other count becomes the title, for example three
         * selected gives "3", and menu visibility is only written for counts 1 and 2.
         */
        fun updateMenuItems(count: Int) {
            if (count == 0) {
                finishActionMode()
                return
            }
            actionMode?.title = count.toString()
            if (count > 2) return
            val isVisible = count > 0
            repairMenuItem.isVisible = isVisible
            removeMenuItem.isVisible = isVisible
        }

        fun finishActionMode() {
            actionMode?.finish()
        }

        /**
         * Ids other than remove and repair return false, so they are left to other handlers.
         */
        override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                ViewIds.remove -> showRemoveDialog()
                ViewIds.repair -> showRemoveConfirm()
                else -> return false
            }
            return true
        }
    }
}
