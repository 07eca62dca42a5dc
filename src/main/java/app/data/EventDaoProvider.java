/*
 * Dagger factory that builds an EventRepository from an injected IDatabaseContext provider.
 */
package app.data;

import com.torvero.tonote.model.notes.db.IDatabaseContext;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventDaoProvider implements Factory {
    private final Provider contextProvider;

    public EventDaoProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static EventDaoProvider of(Provider contextProvider) {
        return new EventDaoProvider(contextProvider);
    }

    public static EventRepository create(IDatabaseContext context) {
        return new EventRepository(context);
    }

    @Override
    public EventRepository get() {
        // A new repository is built on each call; a provider bound to another type fails on the
        // cast here.
        return create((IDatabaseContext) contextProvider.get());
    }
}
