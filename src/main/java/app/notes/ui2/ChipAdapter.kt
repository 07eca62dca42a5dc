/*
 * Shows events as removable chips in a RecyclerView, with the events list as the one state that
 * binding, click mapping and removal share. Chip taps reach the shared PublishSubject as
 * positions. observeClicks turns them back into events on the main thread. Close-icon taps call
 * remove with the tapped position.
 */
package app.notes.ui2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.inflateLayout
import com.torvero.tonote.R
import com.torvero.tonote.model.notes.Event
import com.google.android.material.chip.Chip
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ChipAdapter : RecyclerView.Adapter<ChipViewHolder>() {

    private var events = ArrayList<Event>()
    private val clicks = PublishSubject.create<Int>()

    override fun getItemCount(): Int {
        return events.size
    }

    /**
     * Upserts by id: the first event with a matching id is replaced in place. Otherwise the event
     * is appended, so with 3 events a new id lands at index 3.
     */
    fun updateEvent(event: Event) {
        for (existingEvent in events) {
            if (existingEvent.id == event.id) {
                val index = events.indexOf(existingEvent)
                events[index] = event
                notifyItemChanged(index)
                return
            }
        }

        val index = events.size
        events.add(event)
        notifyItemInserted(index)
    }

    fun observeClicks(): Observable<Event> {
        // Lets through at most one click per second. The position is read after throttling, so it
        // indexes the list as it is at that moment.
        return clicks.throttleFirst(1L, TimeUnit.SECONDS)
            .map { position -> events[position] }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val chip = parent.inflateLayout(R.layout.event_chip) as Chip
        return ChipViewHolder(chip, clicks, ::remove)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.bind(events[position])
    }

    /**
     * Positions outside the list, such as a stale one, are ignored, so nothing is notified.
     */
    fun remove(index: Int) {
        if (index in events.indices) {
            events.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * The getter returns a fresh array. The setter replaces every event and rebinds all rows.
     */
    var eventList: Array<Event>
        get() = events.toTypedArray()
        set(value) {
            events.clear()
            events.addAll(value)
            notifyDataSetChanged()
        }

    fun hasNotified(): Boolean {
        return events.any { it.isNotified }
    }
}
