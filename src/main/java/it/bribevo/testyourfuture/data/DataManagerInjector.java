/*
 * Assigns the network module to an already constructed DataManager by writing its public field.
 */
package it.bribevo.testyourfuture.data;

import it.bribevo.testyourfuture.network.di.NetworkModule;

public final class DataManagerInjector {

  public static void injectNetworkModule(DataManager instance, NetworkModule networkModule) {
    instance.networkModule = networkModule;
  }
}
