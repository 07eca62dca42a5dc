/*
 * Dagger factory that builds a DefaultNoteRepository from an IDatabaseContext and an
 * AttachmentDatabase, each taken from its own injected provider. The get method reads both
 * providers on every call, casts their raw values and hands them to create, which constructs a new
 * repository each time.
 */
package app.data;

import com.torvero.tonote.model.notes.db.IDatabaseContext;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TagDaoProvider implements Factory {
    private final Provider databaseContextProvider;

    private final Provider attachmentDatabaseProvider;

    public TagDaoProvider(Provider databaseContextProvider,
                          Provider attachmentDatabaseProvider) {
        this.databaseContextProvider = databaseContextProvider;
        this.attachmentDatabaseProvider = attachmentDatabaseProvider;
    }

    public static TagDaoProvider of(Provider databaseContextProvider,
                                    Provider attachmentDatabaseProvider) {
        return new TagDaoProvider(databaseContextProvider, attachmentDatabaseProvider);
    }

    /**
     * Static builder for dependencies that are already resolved, used by get and callable without
     * a factory instance.
     */
    public static DefaultNoteRepository create(IDatabaseContext databaseContext,
                                               AttachmentDatabase attachmentDatabase) {
        return new DefaultNoteRepository(databaseContext, attachmentDatabase);
    }

    @Override
    public DefaultNoteRepository get() {
        // The casts are where a provider bound to the wrong type surfaces, as ClassCastException.
        return create((IDatabaseContext) databaseContextProvider.get(),
                (AttachmentDatabase) attachmentDatabaseProvider.get());
    }
}
