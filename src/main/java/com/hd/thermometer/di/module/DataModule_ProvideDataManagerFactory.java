/*
 * Produces the IDataManager binding. It resolves an INetworkManager and an IPreferenceManager from
 * its providers and hands both to DataModule.provideDataManager, which wraps them in a
 * DataManager. A null result from the module is rejected with an exception rather than passed on.
 */
package com.hd.thermometer.di.module;

import com.hd.thermometer.data.IDataManager;
import com.hd.thermometer.data.network.INetworkManager;
import com.hd.thermometer.data.prefs.IPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDataManagerFactory implements Factory<IDataManager>{
  private final DataModule module;

  /**
   * Providers are held rather than instances, so both dependencies are resolved when get() runs,
   * not when this factory is constructed.
   */
  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  public DataModule_ProvideDataManagerFactory(DataModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public IDataManager get() {
    // The network manager is resolved before the preference manager. Resolving the preference
    // manager is the step that runs the preferences library init in DataModule.
    return provideDataManager(module, networkManagerProvider.get(), preferenceManagerProvider.get());
  }

  public static DataModule_ProvideDataManagerFactory create(DataModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    return new DataModule_ProvideDataManagerFactory(module, networkManagerProvider, preferenceManagerProvider);
  }

  /**
   * Static entry point taking already-resolved managers; the same null check applies.
   */
  public static IDataManager provideDataManager(DataModule instance, INetworkManager networkManager,
      IPreferenceManager preferenceManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataManager(networkManager, preferenceManager));
  }
}
