package app.notes

import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.torvero.tonote.utils.recyclerview.StickyStaggeredGridLayoutManager

import com.torvero.tonote.R.layout as LayoutIds
import adapter.NotesAdapterListener
import io.reactivex.subjects.PublishSubject
import selection.MultiSelector
import app.notes.list2.NoteItemFactory
import app.notes.list3.EventfulNoteItem
import app.notes.list3.FolderItem
import app.notes.list3.HeaderItem
import app.notes.list3.NoteItem
import app.notes.list3.TextNoteItem
import app.notes.list3.TitleItem
import app.notes.ui.FolderViewHolder
import app.notes.ui.ItemViewHolder
import app.notes.ui.LabelViewHolder
import app.notes.ui.NoteItemViewHolder
import app.ui.inflateLayout

import java.util.concurrent.TimeUnit

class NotesAdapter(
  private val notesActionController: NotesAdapterListener,
  private val activity: AppCompatActivity,
  private var viewOptions: NoteItemFactory,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyStaggeredGridLayoutManager.FullSpanLookup {

  private var notes = arrayListOf<TitleItem>()

  private val selectionSubject = PublishSubject.create<Pair<Int, List<NoteItem>>>()
  private val itemClickListener = ItemClickListener()
  private val multiSelector = MultiSelector()

  // Process the use of the menu items in the list toolbar and transform into the respective
  // actions based on the items at the currently selected positions
  private val actionModeCallback =
    SelectionActionMode(multiSelector, activity.menuInflater, notesActionController) { action ->

      val selection = multiSelector.getSelectedPositions().mapNotNull { notes[it] as? NoteItem }
      // Headers in the selection are dropped, so only note items reach the subscribers.
      selectionSubject.onNext(Pair(action, selection))
    }

  /**
   * Emits the actions on note items, throttled so that at most one is emitted per 300ms.
   */

  val throttledSelection = selectionSubject.throttleFirst(300L, TimeUnit.MILLISECONDS)

  /** Whether a header has to occupy the whole width, or if it can share it. */
  override fun isFullSpanAt(index: Int): Boolean
  {
    // Also used by onViewAttachedToWindow, so sticky layout and span stay in agreement.
    return notes[index] is HeaderItem
  }

  override fun getItemCount() = notes.size

  /** Get view type associated with item in page at position i. */
  override fun getItemViewType(i: Int): Int
  {
    val note = notes[i]

    // TODO: make constants for magic numbers
    return if (note is HeaderItem)
      // Must match the value tested in onCreateViewHolder; every other type is created by
      // viewOptions.
      111
    else if (note is FolderItem)
      viewOptions.viewType
    else
      viewOptions.layoutMode
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {

    val note = notes[i]
    val holder = viewHolder

    when (note)
    {
      is TextNoteItem ->
      {
        if (holder is NoteItemViewHolder) {
          // A holder of another type is left unbound, so a mismatch between item and view type
          // fails silently.
          multiSelector.bindHolder(holder, i, holder.itemId)
          holder.bind(note as EventfulNoteItem, viewOptions)
        }
      }
      is FolderItem ->
      {
        if (holder is FolderViewHolder) {
          multiSelector.bindHolder(holder, i, holder.itemId)
          holder.bind(note, viewOptions)
        }
      }
      is HeaderItem ->
      {
        if (holder is LabelViewHolder)
          holder.bind(note)
      }
    }
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder =

      // TODO: make constants for magic numbers
      if (type == 111)
        LabelViewHolder(viewGroup.inflateLayout(LayoutIds.item_label).apply { (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true })
      else
        viewOptions.createViewHolder(viewGroup, type, multiSelector, itemClickListener)

  // Span label fully over the row
  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder)
  {
    super.onViewAttachedToWindow(holder)

    val lp = holder.itemView.layoutParams

    if (lp is StaggeredGridLayoutManager.LayoutParams &&
      isFullSpanAt(holder.layoutPosition)) {
      lp.setFullSpan(true)
    }
  }

  /** Interactions with individual items in the list */
  private inner class ItemClickListener : ItemViewHolder.ItemClickListener {

    override fun onItemClick(viewHolder: ItemViewHolder) {

      if (multiSelector.tapSelection(viewHolder))
      {
        // getOrNull skips positions that no longer exist after the list was replaced.
        val selection = multiSelector.getSelectedPositions().mapNotNull { notes.getOrNull(it) as? NoteItem }

        actionModeCallback.updateMenuForSelection(selection)
      } else {
        // Don't allow taps outside the adapter view or on non-existent items
        val position = viewHolder.bindingAdapterPosition

        if (position != RecyclerView.NO_POSITION && position < notes.size)
        {
          val item = notes[position] as NoteItem

          // Taps go through the same throttled stream as menu actions.
          selectionSubject.onNext(Pair(4, listOf(item)))
        }
      }
    }

    override fun onItemLongClick(viewHolder: ItemViewHolder): Boolean {

      // Only start if the selection mode is not active yet
      val starting = !multiSelector.isSelectable

      if (starting) {
        // Started first so that updateMenuForSelection, which returns early without an action
        // mode, sees it.
        activity.startSupportActionMode(actionModeCallback)

        multiSelector.setSelected(viewHolder, true)

        val selection = multiSelector.getSelectedPositions().mapNotNull { notes.getOrNull(it) as? NoteItem }

        actionModeCallback.updateMenuForSelection(selection)
      }

      // The long press is consumed only when it opens the selection mode.
      return starting
    }
  }

  // Clear the selection and close the action mode
  fun clearSelection()
  {
    multiSelector.clearSelections()
    actionModeCallback.finishActionMode()
  }

  fun getMovementFlags(viewHolder: RecyclerView.ViewHolder): Pair<Int, Int> {

    // Only item holders can be dragged or swiped
    if (viewHolder !is ItemViewHolder) {
      // The pair is drag flags first, swipe flags second.
      return Pair(0, 0)
    }

    // Drag flags for every direction
    val up = if (notesActionController.isActionEnabled(6)) 255 else 0

    // No swiping while the action mode is active
    val right = if (actionModeCallback.isActionModeActive())
      0
    else if (viewHolder is FolderViewHolder || !notesActionController.isActionEnabled(2))
      // Folders, and notes when action 2 is disabled, can only be swiped left.
      ItemTouchHelper.LEFT
    else
      ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT

    return Pair(up, right)
  }

  fun onSwiped(position: Int, direction: Int) {

    // Headers and positions outside the list are ignored.
    val note = notes.getOrNull(position) as? NoteItem ?: return

    when (direction) {
      // Left emits the archive code 1; right emits the restore code 2, checked again since it may
      // have been disabled.
      ItemTouchHelper.LEFT -> selectionSubject.onNext(Pair(1, listOf(note)))
      ItemTouchHelper.RIGHT ->
        if (notesActionController.isActionEnabled(2))
          selectionSubject.onNext(Pair(2, listOf(note)))
    }
  }

  fun moveItem(fromPosition: Int, toPosition: Int): Boolean {

    // The selection is cleared even when the move is then rejected.
    clearSelection()

    if (fromPosition < 0 || fromPosition >= notes.size ||
      toPosition < 0 || toPosition >= notes.size) {
      return false
    }

    // Cancel if the controller doesn't allow moving notes
    if (!notesActionController.canMove()) {
      return false
    }

    val toMoveOrNull = notes[fromPosition]

    // Cancel move if either item is not a NoteItem
    val targetOrNull = notes[toPosition] as? NoteItem
    val toMove = toMoveOrNull as? NoteItem ?: return false
    val target = targetOrNull ?: return false

    // Can't move notes to other headers
    if (toMove.headerCount != target.headerCount)
      return false

    // Priorities decrease down the list. Moving down, the new value falls between the target and
    // the item after it; moving up, between the item before it and the target.
    val state = if (fromPosition < toPosition) {

      val newTarget = notes.getOrNull(toPosition + 1) as? NoteItem

      // Subtract 1 if there is no following item under the same header
      val rightEndpoint = if (newTarget != null && newTarget.headerCount == toMove.headerCount)
        newTarget.priority
      else
        target.priority - 1

      DragChangeState(
        target.priority,
        rightEndpoint.coerceAtLeast(0.0),
        notes.subList(fromPosition, toPosition + 1),
        -1
      )
    } else {

      val newTarget = notes.getOrNull(toPosition - 1) as? NoteItem

      // Add 1 if there is no preceding item under the same header
      val leftEndpoint = if (newTarget != null && newTarget.headerCount == toMove.headerCount)
        newTarget.priority
      else
        target.priority + 1

      DragChangeState(
        leftEndpoint.coerceAtLeast(1.0),
        target.priority,
        notes.subList(toPosition, fromPosition + 1),
        1
      )
    }

    // Give the moved item its new priority, with some jitter
    if (!notesActionController.updatePriority(toMove, state.jitteredMidpoint())) {
      return false
    }

    // range is a subList view, so this reorders notes in place before the adapter is notified.
    state.rotateRange()

    notifyItemMoved(fromPosition, toPosition)

    return true
  }

  // Replace the shown items
  fun set(notes: ArrayList<TitleItem>) {
    // The list is kept by reference, so moveItem reorders the caller's list.
    this.notes = notes

    // Selected positions refer to the old list and must not survive the swap.
    clearSelection()
    notifyDataSetChanged()
  }

  // Update the adapter for new view options
  fun setViewOptions(options: NoteItemFactory) {
    viewOptions = options
    notifyDataSetChanged()
  }
}
