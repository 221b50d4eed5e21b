/*
 * Dagger factory for PrefsSessionStorage: it keeps a Context provider and, on each get or
 * newInstance call, asks that provider for a Context and builds a new storage from it. Any sharing
 * of one instance is left to the code that uses this factory.
 */
package it.bribevo.testyourfuture.data.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsSessionStorageFactory implements Factory<PrefsSessionStorage> {
    private final Provider<Context> contextProvider;

    public PrefsSessionStorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PrefsSessionStorageFactory create(Provider<Context> contextProvider) {
        return new PrefsSessionStorageFactory(contextProvider);
    }

    @Override
    public PrefsSessionStorage get() {
        return newInstance();
    }

    public PrefsSessionStorage newInstance() {
        return new PrefsSessionStorage(this.contextProvider.get());
    }
}
