/*
 * Dagger factory that builds a NoteRepository from an IDatabaseContext and an AttachmentDatabase,
 * each taken from its own injected provider. The get method reads both providers on every call,
 * casts their raw values and hands them to create, which constructs a new repository each time.
 */
package app.data;

import com.torvero.tonote.model.notes.db.IDatabaseContext;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReminderDaoProvider implements Factory {
    private final Provider databaseContextProvider;

    private final Provider attachmentDatabaseProvider;

    public ReminderDaoProvider(Provider databaseContextProvider,
                               Provider attachmentDatabaseProvider) {
        this.databaseContextProvider = databaseContextProvider;
        this.attachmentDatabaseProvider = attachmentDatabaseProvider;
    }

    public static ReminderDaoProvider of(Provider databaseContextProvider,
                                         Provider attachmentDatabaseProvider) {
        return new ReminderDaoProvider(databaseContextProvider, attachmentDatabaseProvider);
    }

    /**
     * Static builder for dependencies that are already resolved, used by get and callable without
     * a factory instance.
     */
    public static NoteRepository create(IDatabaseContext databaseContext,
                                        AttachmentDatabase attachmentDatabase) {
        return new NoteRepository(databaseContext, attachmentDatabase);
    }

    @Override
    public NoteRepository get() {
        // The casts are where a provider bound to the wrong type surfaces, as ClassCastException.
        return create((IDatabaseContext) databaseContextProvider.get(),
                (AttachmentDatabase) attachmentDatabaseProvider.get());
    }
}
