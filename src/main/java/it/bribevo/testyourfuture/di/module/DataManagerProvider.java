/*
 * Factory binding DataManagerContract. Each get pulls a DataManager from the wrapped provider,
 * passes it through AppModule.provideDataManager, and throws if the result is null.
 */
package it.bribevo.testyourfuture.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import it.bribevo.testyourfuture.data.DataManager;
import it.bribevo.testyourfuture.data.DataManagerContract;
import javax.inject.Provider;

public final class DataManagerProvider implements Factory<DataManagerContract> {
    private final AppModule appModule;
    private final Provider<DataManager> appDataManagerProvider;

    public static DataManagerProvider create(AppModule module, Provider<DataManager> appDataManagerProvider) {
        return new DataManagerProvider(module, appDataManagerProvider);
    }

    @Override
    public DataManagerContract get() {
        return this.provideDataManager();
    }

    public DataManagerContract provideDataManager() {
        // Holds no cache of its own. Repeated gets return one instance only when
        // appDataManagerProvider caches, as the DoubleCheck wrapper in AppComponentImpl does.
        return Preconditions.checkNotNull(this.appModule.provideDataManager(this.appDataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public DataManagerProvider(AppModule appModule, Provider<DataManager> appDataManagerProvider) {
        this.appModule = appModule;
        this.appDataManagerProvider = appDataManagerProvider;
    }
}
