package app.data;

import com.torvero.tonote.model.notes.Event;
import com.torvero.tonote.model.notes.TimeInterval;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import rx.Single;

/**
 * Time bounds come as a TimeInterval for plain lookups and as a Calendar for observed ones.
 */
public interface EventDao {
    ArrayList getEventsInInterval(TimeInterval timeInterval);

    ArrayList getUpcomingEvents();

    ArrayList getAllEvents();

    void saveEvent(Event event);

    Single observeEvents();

    Single observeEventsUntil(Calendar calendar);

    Event getEvent(UUID id);

    Single observeEventsFrom(Calendar from);
}
