/*
 * Builds a Repository from a WriterSource and a CoreService. Each one is obtained by calling get()
 * on a held a_2 whenever this factory's get() runs. create and the constructor only store the two
 * sources, while newInstance calls the Repository constructor directly.
 */
package app.providers;

import app.core.CoreService;
import app.source.WriterSource;

import fe.e;

import uf.a_2;

public final class RepositoryFactory implements e {
    private final a_2 writerSourceProvider;
    private final a_2 coreServiceProvider;

    public RepositoryFactory(a_2 writerSourceProvider, a_2 coreServiceProvider) {
        this.writerSourceProvider = writerSourceProvider;
        this.coreServiceProvider = coreServiceProvider;
    }

    public static Repository newInstance(WriterSource writerSource, CoreService coreService) {
        return new Repository(writerSource, coreService);
    }

    public static RepositoryFactory create(a_2 writerSourceProvider, a_2 coreServiceProvider) {
        return new RepositoryFactory(writerSourceProvider, coreServiceProvider);
    }

    @Override
    public Repository get() {
        return newInstance((WriterSource) this.writerSourceProvider.get(), (CoreService) this.coreServiceProvider.get());
    }
}
