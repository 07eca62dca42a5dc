package app.data;

import com.torvero.tonote.model.notes.db.IDatabaseContext;

import factory.Factory;
import provider.SimpleProvider;

public final class ColorDaoProvider implements Factory {
    private final SimpleProvider contextProvider;

    public ColorDaoProvider(SimpleProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ColorDaoProvider of(SimpleProvider contextProvider) {
        return new ColorDaoProvider(contextProvider);
    }

    /**
     * Builds a new ColorRepository on every call; no instance is shared.
     */
    public static ColorRepository create(IDatabaseContext context) {
        return new ColorRepository(context);
    }

    @Override
    public ColorRepository get() {
        // Fails with ClassCastException if the provider yields something other than an
        // IDatabaseContext.
        return create((IDatabaseContext) contextProvider.get());
    }
}
