/*
 * Builds a Client from a ReaderSource and a CoreService. Each one is obtained by calling get() on
 * a held a_2 whenever this factory's get() runs. create and the constructor only store the two
 * sources, while newInstance calls the Client constructor directly.
 */
package app.providers;

import app.core.CoreService;
import app.source.ReaderSource;

import fe.e;

import uf.a_2;

public final class ClientFactory implements e {
    private final a_2 readerSourceProvider;
    private final a_2 coreServiceProvider;

    public ClientFactory(a_2 readerSourceProvider, a_2 coreServiceProvider) {
        this.readerSourceProvider = readerSourceProvider;
        this.coreServiceProvider = coreServiceProvider;
    }

    public static Client newInstance(ReaderSource readerSource, CoreService coreService) {
        return new Client(readerSource, coreService);
    }

    public static ClientFactory create(a_2 readerSourceProvider, a_2 coreServiceProvider) {
        return new ClientFactory(readerSourceProvider, coreServiceProvider);
    }

    @Override
    public Client get() {
        return newInstance((ReaderSource) this.readerSourceProvider.get(), (CoreService) this.coreServiceProvider.get());
    }
}
