/*
 * Dagger factory that produces a FileAttachmentStorage from an injected Context provider.
 */
package app.data;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AttachmentStorageProvider implements Factory {
    private final Provider contextProvider;

    public AttachmentStorageProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AttachmentStorageProvider of(Provider contextProvider) {
        return new AttachmentStorageProvider(contextProvider);
    }

    public static FileAttachmentStorage create(Context context) {
        return new FileAttachmentStorage(context);
    }

    @Override
    public FileAttachmentStorage get() {
        // Every get builds a new FileAttachmentStorage. The provider's raw value is cast to
        // Context, so a wrongly bound provider fails here with ClassCastException.
        return create((Context) contextProvider.get());
    }
}
