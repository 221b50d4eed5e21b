/*
 * Factory that yields the module's Context on each get and throws with a message if the module
 * returns null. AppComponentImpl passes it to the session storage, network and data manager
 * factories.
 */
package it.bribevo.testyourfuture.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
    private final AppModule appModule;

    public static ContextProvider create(AppModule module) {
        return new ContextProvider(module);
    }

    @Override
    public Context get() {
        return this.provideContext();
    }

    public Context provideContext() {
        return Preconditions.checkNotNull(this.appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ContextProvider(AppModule appModule) {
        this.appModule = appModule;
    }
}
