/*
 * Factory binding SessionStorage. Each get takes a PrefsSessionStorage from the wrapped provider,
 * hands it to AppModule.providePreferencesHelper, and throws if the result is null.
 */
package it.bribevo.testyourfuture.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import it.bribevo.testyourfuture.data.storage.PrefsSessionStorage;
import it.bribevo.testyourfuture.data.storage.SessionStorage;
import javax.inject.Provider;

public final class PreferencesHelperProvider implements Factory<SessionStorage> {
    private final AppModule appModule;
    private final Provider<PrefsSessionStorage> preferencesHelperProvider;

    public static PreferencesHelperProvider create(AppModule module, Provider<PrefsSessionStorage> preferencesHelperProvider) {
        return new PreferencesHelperProvider(module, preferencesHelperProvider);
    }

    @Override
    public SessionStorage get() {
        return this.providePreferencesHelper();
    }

    public SessionStorage providePreferencesHelper() {
        // Does no caching itself. AppComponentImpl wraps this factory in DoubleCheck, so the first
        // storage object it returns is reused for the component's lifetime.
        return Preconditions.checkNotNull(this.appModule.providePreferencesHelper(this.preferencesHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public PreferencesHelperProvider(AppModule appModule, Provider<PrefsSessionStorage> preferencesHelperProvider) {
        this.appModule = appModule;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }
}
