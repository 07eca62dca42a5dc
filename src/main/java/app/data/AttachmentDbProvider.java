/*
 * Dagger factory that builds an AttachmentRepository from an IDatabaseContext and an
 * AttachmentStorage, each taken from its own injected provider.
 */
package app.data;

import com.torvero.tonote.model.notes.db.IDatabaseContext;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AttachmentDbProvider implements Factory {
    private final Provider databaseContextProvider;

    private final Provider storageProvider;

    public AttachmentDbProvider(Provider databaseContextProvider,
                                Provider storageProvider) {
        this.databaseContextProvider = databaseContextProvider;
        this.storageProvider = storageProvider;
    }

    public static AttachmentDbProvider of(Provider databaseContextProvider,
                                          Provider storageProvider) {
        return new AttachmentDbProvider(databaseContextProvider, storageProvider);
    }

    /**
     * Builds the repository straight from dependencies that are already resolved, without touching
     * either provider.
     */
    public static AttachmentRepository create(IDatabaseContext databaseContext,
                                              AttachmentStorage storage) {
        return new AttachmentRepository(databaseContext, storage);
    }

    @Override
    public AttachmentRepository get() {
        // Each call reads both providers again and constructs a new repository. The raw provider
        // values are cast here, so a wrongly bound provider fails with ClassCastException at this
        // point.
        return create((IDatabaseContext) databaseContextProvider.get(),
                (AttachmentStorage) storageProvider.get());
    }
}
