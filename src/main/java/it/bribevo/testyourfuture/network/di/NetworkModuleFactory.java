/*
 * Supplies NetworkModule instances to Dagger. The two providers are stored when the factory is
 * built and are only asked for their values inside get. Each call to get therefore builds a fresh
 * module, and nothing is cached between calls.
 */
package it.bribevo.testyourfuture.network.di;

import android.content.Context;

import dagger.internal.Factory;

import it.bribevo.testyourfuture.data.storage.SessionStorage;

import javax.inject.Provider;

public final class NetworkModuleFactory implements Factory<NetworkModule> {
    private final Provider<Context> contextProvider;
    private final Provider<SessionStorage> preferencesHelperProvider;

    public NetworkModuleFactory(Provider<Context> contextProvider, Provider<SessionStorage> preferencesHelperProvider) {
        this.contextProvider = contextProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    public static NetworkModuleFactory create(Provider<Context> contextProvider, Provider<SessionStorage> preferencesHelperProvider) {
        return new NetworkModuleFactory(contextProvider, preferencesHelperProvider);
    }

    @Override
    public NetworkModule get() {
        return createInstance();
    }

    /**
     * Reads the context first and the session storage second, then passes both straight to the
     * NetworkModule constructor.
     */
    public NetworkModule createInstance() {
        return new NetworkModule(contextProvider.get(), preferencesHelperProvider.get());
    }
}
