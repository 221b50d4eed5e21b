/*
 * A hand-wired component that builds one provider graph from an AppModule in a fixed order:
 * context, then preferences-backed session storage, then the network module, then the data
 * manager. Each later factory takes the earlier ones as inputs. The session storage, the concrete
 * DataManager and its contract binding are wrapped in DoubleCheck, so each is created once per
 * component on its first get and reused afterwards. Construction only goes through Builder, which
 * requires the module before build.
 */
package it.bribevo.testyourfuture.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import it.bribevo.testyourfuture.TestYourFutureApplication;
import it.bribevo.testyourfuture.data.DataManager;
import it.bribevo.testyourfuture.data.DataManagerContract;
import it.bribevo.testyourfuture.data.DataManagerFactory;
import it.bribevo.testyourfuture.data.storage.PrefsSessionStorageFactory;
import it.bribevo.testyourfuture.data.storage.SessionStorage;
import it.bribevo.testyourfuture.di.module.AppModule;
import it.bribevo.testyourfuture.di.module.ContextProvider;
import it.bribevo.testyourfuture.di.module.DataManagerProvider;
import it.bribevo.testyourfuture.di.module.PreferencesHelperProvider;
import it.bribevo.testyourfuture.network.di.NetworkModuleFactory;
import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    private AppModule appModule;
    private NetworkModuleFactory networkModuleFactory;
    private Provider<DataManager> appDataManagerProvider;
    /**
     * getDataManager reads from this provider. It wraps appDataManagerProvider, so the contract
     * and the concrete manager resolve to the same cached object.
     */
    private Provider<DataManagerContract> dataManagerProvider;
    private Provider<SessionStorage> preferencesProvider;
    private ContextProvider contextProvider;
    private PrefsSessionStorageFactory preferencesHelperFactory;

    public static AppComponentImpl.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each factory is created after the providers it receives, because those
     * providers are passed in as constructor arguments.
     */
    private void initialize(final AppComponentImpl.Builder builder) {
        this.appModule = builder.appModule;
        this.contextProvider = ContextProvider.create(builder.appModule);
        this.preferencesHelperFactory = PrefsSessionStorageFactory.create(this.contextProvider);
        // Singleton-scoped bindings are wrapped so they are created only once
        this.preferencesProvider = DoubleCheck.provider(PreferencesHelperProvider.create(builder.appModule, this.preferencesHelperFactory));
        this.networkModuleFactory = NetworkModuleFactory.create(this.contextProvider, this.preferencesProvider);
        this.appDataManagerProvider = DoubleCheck.provider(DataManagerFactory.newInstance(this.contextProvider, this.preferencesProvider, this.networkModuleFactory));
        this.dataManagerProvider = DoubleCheck.provider(DataManagerProvider.create(builder.appModule, this.appDataManagerProvider));
    }

    @Override
    public DataManagerContract getDataManager() {
        return this.dataManagerProvider.get();
    }

    /**
     * The body is empty, so calling this leaves the application unchanged.
     */
    @Override
    public void inject(TestYourFutureApplication app) {
    }

    private AppComponentImpl(AppComponentImpl.Builder builder) {
        this.initialize(builder);
    }

    public static final class Builder {
        private AppModule appModule;

        public final AppComponentImpl.Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Throws IllegalStateException when setAppModule was never called. setAppModule itself
         * rejects null, so a module that has been set is never null.
         */
        public final AppComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else {
                return new AppComponentImpl(this);
            }
        }

        private Builder() {
        }
    }
}
