package eventlist

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.inflateBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import selection.MultiSelector
import java.util.concurrent.TimeUnit

/**
 * Clicks, swipes and action-mode actions are all sent as (action code, rows) pairs and read
 * through throttledClicks.
 */
class EventsAdapter(
    private val eventsActionController: ActionHandler,
    private val activity: AppCompatActivity
) : RecyclerView.Adapter<EventViewHolder>() {

    /** Events displayed by the ViewHolder */
    private var events = emptyList<EventVM>()

    /** Subject used to dispatch click events */
    private val subject = PublishSubject.create<Pair<Int, List<EventVM>>>()

    /** Click listener for the EventViewHolder */
    private val itemListener = ItemCallbacks()

    /** MultiSelector for the contextual ActionMode */
    private val multiSelector = MultiSelector()

    /** ActionMode callback for the ContextualActionMode */
    private val actionModeCallback =
        MultiSelectActionCallback(multiSelector, activity.menuInflater, eventsActionController) {
            // Selected ids are used directly as indices into events.
            val selectedIds = multiSelector.getSelectedPositions()
            val selectedItems = selectedIds.mapNotNull { id -> events[id] }
            subject.onNext(it to selectedItems)
        }

    /** Dispatched actions, keeping only the first one within each 300 ms */
    val throttledClicks: Observable<Pair<Int, List<EventVM>>>

    init {
        throttledClicks = subject.throttleFirst(300, TimeUnit.MILLISECONDS)
    }

    override fun getItemCount() = events.size

    override fun onBindViewHolder(viewHolder: EventViewHolder, position: Int) {
        bindEvent(viewHolder, position)
    }

    /** Clear all events selections, this also destroys the contextual action mode */
    fun clearSelections() {
        multiSelector.clearSelections()
        actionModeCallback.finishActionMode()
    }

    fun getMovementFlags(): Int =
        if (actionModeCallback.isActive()) {
            // No swipe while the action mode is active.
            0
        } else {
            // Swiping right is only allowed when the controller enables action 2
            when {
                eventsActionController.canHandleAction(2) -> ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                else -> ItemTouchHelper.LEFT
            }
        }


    fun bindEvent(viewHolder: EventViewHolder, position: Int) {
        multiSelector.bindHolder(viewHolder, position, viewHolder.itemId)
        viewHolder.bind(events[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        // Fails at once if inflation yields null.
        val noteBinding = parent.inflateBinding(EventItemInflater)!!
        return EventViewHolder(noteBinding, multiSelector, itemListener)
    }

    /**
     * Called by ItemTouchHelper when user swiped a item
     * A left swipe dispatches action 1, a right swipe action 2 when allowed
     */
    fun onSwiped(position: Int, direction: Int) {
        // A position past the end of the current list is ignored.
        val event = events.getOrNull(position) ?: return

        when (direction) {
            ItemTouchHelper.LEFT -> {
                subject.onNext(
                    1 to listOf(event)
                )
            }
            ItemTouchHelper.RIGHT -> {
                // Checked again, matching getMovementFlags, so a right swipe never sends action 2
                // while it is disabled.
                if (eventsActionController.canHandleAction(2)) {
                    subject.onNext(2 to listOf(event))
                }
            }
        }
    }

    fun setEvents(events: List<EventVM>) {
        this.events = events
        // Selections are dropped with every new list, since their ids index the old one.
        clearSelections()
        // The whole list is redrawn; no per-item diff is made.
        notifyDataSetChanged()
    }

    private inner class ItemCallbacks : EventViewHolder.ClickListener {
        override fun onItemClick(viewHolder: EventViewHolder) {
            // When the selector takes the click, the action mode gets the new selection; otherwise
            // the row sends action 4.
            if (multiSelector.tapSelection(viewHolder)) {
                val selectedItems = multiSelector.getSelectedPositions().mapNotNull { id ->
                    events.getOrNull(id)
                }
                actionModeCallback.updateSelection(selectedItems)
            } else {
                val position = viewHolder.bindingAdapterPosition
                // Skips NO_POSITION and positions beyond a newer, shorter list.
                if (position != RecyclerView.NO_POSITION && position < events.size) {
                    subject.onNext(4 to listOf(events[position]))
                }
            }
        }

        /**
         * Starts the contextual action mode with this item selected, unless selection is already active
         */
        override fun onItemLongClick(viewHolder: EventViewHolder): Boolean {
            var consumed = false

            // With a selection already active the long click returns false, so it is not consumed.
            if (!multiSelector.isSelectable) {
                // Action mode starts before the item is selected, then receives the selection.
                activity.startSupportActionMode(actionModeCallback)
                multiSelector.setSelected(viewHolder, true)
                val selectedItems = multiSelector.getSelectedPositions().mapNotNull { id ->
                    events.getOrNull(id)
                }
                actionModeCallback.updateSelection(selectedItems)
                consumed = true
            }

            return consumed
        }
    }
}
