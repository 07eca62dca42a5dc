package app.data;

import com.torvero.tonote.model.notes.db.IDatabaseContext;

import factory.Factory;
import provider.SimpleProvider;

/**
 * Despite its name, this factory builds a NoteRepository.
 */
public final class ReminderDaoProvider implements Factory {
    private final SimpleProvider databaseContextProvider;

    private final SimpleProvider attachmentDatabaseProvider;

    public ReminderDaoProvider(SimpleProvider databaseContextProvider,
                               SimpleProvider attachmentDatabaseProvider) {
        this.databaseContextProvider = databaseContextProvider;
        this.attachmentDatabaseProvider = attachmentDatabaseProvider;
    }

    public static ReminderDaoProvider of(SimpleProvider databaseContextProvider,
                                         SimpleProvider attachmentDatabaseProvider) {
        return new ReminderDaoProvider(databaseContextProvider, attachmentDatabaseProvider);
    }

    /**
     * Builds a new NoteRepository on every call; no instance is shared.
     */
    public static NoteRepository create(IDatabaseContext databaseContext,
                                        AttachmentDatabase attachmentDatabase) {
        return new NoteRepository(databaseContext, attachmentDatabase);
    }

    @Override
    public NoteRepository get() {
        // Both values are cast; a provider yielding another type fails here with
        // ClassCastException.
        return create((IDatabaseContext) databaseContextProvider.get(),
                (AttachmentDatabase) attachmentDatabaseProvider.get());
    }
}
