/*
 * Reads and saves events through the database context's event gateway. Plain getters return
 * gateway results directly, while the observe methods wrap queries in a Single that runs on the IO
 * scheduler. For a day or a month, stored events with repeat 0 are merged with one copy of each
 * repeater per occurrence date inside the interval.
 */
package app.data

import app.ui.now
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.TimeInterval
import com.torvero.tonote.model.notes.dayOf
import com.torvero.tonote.model.notes.db.IDatabaseContext
import com.torvero.tonote.model.notes.monthOf
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.UUID

class EventRepository(private val databaseContext: IDatabaseContext) : EventDao {

    override fun getEvent(id: UUID): Event? {
        return databaseContext.run {
            eventGateway.getItemById(id)
        }
    }

    override fun saveEvent(event: Event) = databaseContext.run {
        eventGateway.updateItem(event.id, event)
    }

    override fun getEventsInInterval(timeInterval: TimeInterval): ArrayList<Event> {
        val list = databaseContext.eventGateway.getItems(timeInterval)
        return list
    }

    override fun getPassedRepeaters(): ArrayList<Event> {
        return databaseContext.eventGateway.getRepeaters(now())
    }

    override fun getUpcomingEvents(): ArrayList<Event> {
        return databaseContext.eventGateway.getReminders(now())
    }

    override fun observeEvents(): Single<List<Event>> {
        // Single.create runs the query only on subscription, and subscribeOn moves that read onto
        // an IO thread; a thrown exception reaches subscribers as onError.
        return Single.create<List<Event>> { emitter ->
            emitter.onSuccess(databaseContext.eventGateway.getAllItems())
        }.subscribeOn(Schedulers.io())
    }

    override fun observeEventsFrom(date: Calendar): Single<List<Event>> {
        return Single.create<List<Event>> { emitter ->
            val dayInterval = dayOf(date)
            // From the stored day's events, only those with repeat 0 are kept; repeaters are added
            // by the expansion below.
            val intervalEvents = databaseContext.eventGateway.getItems(dayInterval).filter { it.repeat == 0 }
            // Repeaters are fetched with the day's end as bound, and each expands to one copy per
            // date forDate yields, so three occurrences give three events; the stored event itself
            // is left unmodified.
            val repeaters = databaseContext.eventGateway.getRepeaters(dayInterval.to).flatMap {
                it.repeatType.forDate(it.timestamp, dayInterval).map { date ->
                    it.copy().apply { timestamp = date }
                }
            }
            emitter.onSuccess(intervalEvents + repeaters)
        }.subscribeOn(Schedulers.io())
    }

    override fun observeEventsUntil(date: Calendar): Single<List<Event>> {
        return Single.create<List<Event>> { emitter ->
            val monthInterval = monthOf(date)
            val intervalEvents = databaseContext.eventGateway.getItems(monthInterval).filter { it.repeat == 0 }
            // Same merge as for a day, but over the month interval and using forMonth.
            val repeaters = databaseContext.eventGateway.getRepeaters(monthInterval.to).flatMap {
                it.repeatType.forMonth(it.timestamp, monthInterval).map { date ->
                    it.copy().apply { timestamp = date }
                }
            }
            emitter.onSuccess(intervalEvents + repeaters)
        }.subscribeOn(Schedulers.io())
    }
}
