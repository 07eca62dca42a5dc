/*
 * Declares event queries. They cover events within a TimeInterval, upcoming events, passed
 * repeaters, one event by id, and Single-wrapped lists of all events or of those bounded by a
 * Calendar.
 */
package app.data;

import com.torvero.tonote.model.notes.Event;
import com.torvero.tonote.model.notes.TimeInterval;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import io.reactivex.Single;

public interface EventDao {
    ArrayList<Event> getEventsInInterval(TimeInterval timeInterval);

    ArrayList<Event> getUpcomingEvents();

    ArrayList<Event> getPassedRepeaters();

    void saveEvent(Event event);

    Single<List<Event>> observeEvents();

    /**
     * The Single type in this interface comes from io.reactivex, not the rxjava3 package used by
     * the attachment interfaces.
     */
    Single<List<Event>> observeEventsUntil(Calendar calendar);

    Event getEvent(UUID id);

    Single<List<Event>> observeEventsFrom(Calendar from);
}
