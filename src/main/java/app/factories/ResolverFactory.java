/*
 * Builds a Resolver from a LookupService and a CacheStore. Each one is obtained by calling get()
 * on a held a_2 at the moment this factory's get() runs. create and the constructor only store the
 * two sources, while newInstance calls the Resolver constructor directly.
 */
package app.factories;

import app.cache.CacheStore;
import app.lookup.LookupService;

import fe.e;

import uf.a_2;

public final class ResolverFactory implements e {
    private final a_2 lookupServiceProvider;
    private final a_2 cacheStoreProvider;

    public ResolverFactory(a_2 lookupServiceProvider, a_2 cacheStoreProvider) {
        this.lookupServiceProvider = lookupServiceProvider;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    public static Resolver newInstance(LookupService lookupService, CacheStore cacheStore) {
        return new Resolver(lookupService, cacheStore);
    }

    public static ResolverFactory create(a_2 lookupServiceProvider, a_2 cacheStoreProvider) {
        return new ResolverFactory(lookupServiceProvider, cacheStoreProvider);
    }

    @Override
    public Resolver get() {
        return newInstance((LookupService) this.lookupServiceProvider.get(), (CacheStore) this.cacheStoreProvider.get());
    }
}
