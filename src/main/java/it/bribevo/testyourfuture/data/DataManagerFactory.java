/*
 * Builds DataManager instances in the shape of Dagger's Factory interface. Each get() asks the
 * three providers for fresh values, constructs the DataManager with the context and storage, then
 * sets its network module through DataManagerInjector. Whether the parts are shared or new on each
 * call depends on the providers.
 */
package it.bribevo.testyourfuture.data;

import android.content.Context;

import dagger.internal.Factory;

import it.bribevo.testyourfuture.data.storage.SessionStorage;
import it.bribevo.testyourfuture.network.di.NetworkModule;

import javax.inject.Provider;

public final class DataManagerFactory implements Factory<DataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionStorage> preferencesHelperProvider;

  private final Provider<NetworkModule> networkModuleProvider;

  public DataManagerFactory(
      Provider<Context> contextProvider,
      Provider<SessionStorage> preferencesHelperProvider,
      Provider<NetworkModule> networkModuleProvider) {
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.networkModuleProvider = networkModuleProvider;
  }

  /**
   * Equivalent to calling the constructor; it exists so callers can create the factory through a
   * static method.
   */
  public static DataManagerFactory newInstance(
      Provider<Context> contextProvider,
      Provider<SessionStorage> preferencesHelperProvider,
      Provider<NetworkModule> networkModuleProvider) {
    return new DataManagerFactory(contextProvider, preferencesHelperProvider, networkModuleProvider);
  }

  @Override
  public DataManager get() {
    return createDataManager();
  }

  public DataManager createDataManager() {
    // Construction comes before injection because networkModule is a field, not a constructor
    // argument; the returned instance always has it set.
    DataManager instance =
        new DataManager(
            contextProvider.get(),
            preferencesHelperProvider.get());
    DataManagerInjector.injectNetworkModule(
        instance,
        networkModuleProvider.get());

    return instance;
  }
}
