package app.data;

import com.torvero.tonote.model.notes.db.IDatabaseContext;

import factory.Factory;
import provider.SimpleProvider;

public final class EventDaoProvider implements Factory {
    private final SimpleProvider contextProvider;

    public EventDaoProvider(SimpleProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static EventDaoProvider of(SimpleProvider contextProvider) {
        return new EventDaoProvider(contextProvider);
    }

    /**
     * Builds a new EventRepository on every call; no instance is shared.
     */
    public static EventRepository create(IDatabaseContext context) {
        return new EventRepository(context);
    }

    @Override
    public EventRepository get() {
        // Fails with ClassCastException if the provider yields something other than an
        // IDatabaseContext.
        return create((IDatabaseContext) contextProvider.get());
    }
}
