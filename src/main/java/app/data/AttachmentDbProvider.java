package app.data;

import com.torvero.tonote.model.notes.db.IDatabaseContext;

import factory.Factory;
import provider.SimpleProvider;

public final class AttachmentDbProvider implements Factory {
    private final SimpleProvider databaseContextProvider;

    private final SimpleProvider storageProvider;

    public AttachmentDbProvider(SimpleProvider databaseContextProvider,
                                SimpleProvider storageProvider) {
        this.databaseContextProvider = databaseContextProvider;
        this.storageProvider = storageProvider;
    }

    public static AttachmentDbProvider of(SimpleProvider databaseContextProvider,
                                          SimpleProvider storageProvider) {
        return new AttachmentDbProvider(databaseContextProvider, storageProvider);
    }

    /**
     * Builds a new AttachmentRepository on every call; the storage comes from the second provider.
     */
    public static AttachmentRepository create(IDatabaseContext databaseContext,
                                              AttachmentStorage storage) {
        return new AttachmentRepository(databaseContext, storage);
    }

    @Override
    public AttachmentRepository get() {
        // Both values are cast; a provider yielding another type fails here with
        // ClassCastException before the repository is built.
        return create((IDatabaseContext) databaseContextProvider.get(),
                (AttachmentStorage) storageProvider.get());
    }
}
