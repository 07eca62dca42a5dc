/*
 * Dagger factory that builds a ColorRepository from an injected IDatabaseContext provider.
 */
package app.data;

import com.torvero.tonote.model.notes.db.IDatabaseContext;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ColorDaoProvider implements Factory {
    private final Provider contextProvider;

    public ColorDaoProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ColorDaoProvider of(Provider contextProvider) {
        return new ColorDaoProvider(contextProvider);
    }

    public static ColorRepository create(IDatabaseContext context) {
        return new ColorRepository(context);
    }

    @Override
    public ColorRepository get() {
        // A new repository is built on each call; a provider bound to another type fails on the
        // cast here.
        return create((IDatabaseContext) contextProvider.get());
    }
}
