/*
 * Adapts a list of ColorWithCount to color cards in a RecyclerView and turns holder clicks into
 * streams of Color. Holders call emitUp and emitDown with their position, and the adapter looks up
 * the color and pushes it into one of two PublishSubjects. moveItem turns a drag from one position
 * to another into a priority range, asks onDrag to accept the move, and only then reorders the
 * list and notifies. The checkbox flag is passed to every bind, so changing it or replacing the
 * list rebinds all rows.
 */
package app.colors

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvero.tonote.R
import app.notes.DragChangeState
import selection.MultiSelector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import app.ui.inflateLayout
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.ColorWithCount
import java.util.concurrent.TimeUnit

class ColorListAdapter(
    private var colors: ArrayList<ColorWithCount>,
    private val onDrag: (Color, Double) -> Boolean,
) : RecyclerView.Adapter<ColorViewHolder>(), ColorListEvents {
    private var showCheckboxes = false

    /**
     * Hot subjects: a subscriber receives only the clicks emitted after it subscribes.
     */
    private val dragUpSubject = PublishSubject.create<Color>()
    private val dragDownSubject = PublishSubject.create<Color>()

    /**
     * One tracker is shared by every holder this adapter creates.
     */
    private val dragTracker = MultiSelector()

    override fun getItemCount(): Int = colors.size

    override fun emitUp(position: Int) {
        // getOrNull drops clicks whose position is no longer valid, including -1 while a row is
        // being removed.
        colors.getOrNull(position)?.let { dragUpSubject.onNext(it.color) }
    }

    override fun emitDown(position: Int) {
        colors.getOrNull(position)?.let { dragDownSubject.onNext(it.color) }
    }

    /**
     * Card clicks are throttled to one per second and delivered on the main thread. Icon clicks in
     * observeDown are unthrottled and arrive on the emitting thread.
     */
    fun observeUp() = dragUpSubject
        .throttleFirst(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())

    fun observeDown(): Observable<Color> = dragDownSubject

    fun isShowCheckboxes(): Boolean {
        return showCheckboxes
    }

    fun bindItem(holder: ColorViewHolder, i: Int) {
        val item = colors[i]
        holder.bindItem(item, showCheckboxes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view = parent.inflateLayout(R.layout.card_item)
        return ColorViewHolder(view, dragTracker, this)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Returns false and changes nothing if either index is out of range or onDrag rejects the
     * move. Moving down uses the target's priority and the next row's priority as bounds; for
     * example, with priorities 5,4,3,2 and a move from 0 to 2, the bounds are 3 and 2. At the last
     * row the lower bound is the target minus 1, never below 0.
     */
    fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition < 0 || fromPosition >= colors.size
            || toPosition < 0 || toPosition >= colors.size
        ) return false
        val movedItem = colors[fromPosition]
        val toPriority = colors[toPosition].color.priority
        var dragState: DragChangeState
        if (fromPosition < toPosition) {
            val lowPriority = if (toPosition == colors.size - 1) {
                toPriority - 1.0
            } else {
                colors[toPosition + 1].color.priority
            }.coerceAtLeast(0.0)
            dragState = DragChangeState(
                toPriority,
                lowPriority,
                colors.subList(fromPosition, toPosition + 1),
                -1
            )
        } else {
            // Moving up uses the previous row's priority and the target's priority as bounds. At
            // the top the upper bound is the target plus 1, so a move from 3 to 0 over 5,4,3,2
            // gives 6 and 5; that bound is never below 1.
            val lowPriority = if (toPosition == 0) {
                toPriority + 1.0
            } else {
                colors[toPosition - 1].color.priority
            }.coerceAtLeast(1.0)
            dragState = DragChangeState(
                lowPriority,
                toPriority,
                colors.subList(toPosition, fromPosition + 1),
                1
            )
        }
        val success = onDrag(movedItem.color, dragState.jitteredMidpoint())
        if (!success) return false
        // The subList is a view backed by colors, so rotating it reorders the adapter's own list
        // before the move is animated.
        dragState.rotateRange()
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    fun setShowCheckboxes(showCheckboxes: Boolean) {
        this.showCheckboxes = showCheckboxes
        notifyDataSetChanged()
    }

    /**
     * The given list is kept by reference, not copied, and every row is rebound.
     */
    fun update(colors: ArrayList<ColorWithCount>) {
        this.colors = colors
        notifyDataSetChanged()
    }
}
