/*
 * Produces IPreferenceManager by passing the injected Context to
 * DataModule.provideSharedPreferencesManager. That method initialises the preferences library
 * before constructing PreferencesManager.
 */
package com.hd.thermometer.di.module;

import android.content.Context;

import com.hd.thermometer.data.prefs.IPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSharedPreferencesManagerFactory implements Factory<IPreferenceManager
>{
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideSharedPreferencesManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IPreferenceManager get() {
    // Each call here reruns the module method, library init included, with a Context fetched from
    // the provider at that moment.
    return provideSharedPreferencesManager(module, contextProvider.get());
  }

  public static DataModule_ProvideSharedPreferencesManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideSharedPreferencesManagerFactory(module, contextProvider);
  }

  /**
   * A null from the module method raises an exception instead of being returned.
   */
  public static IPreferenceManager provideSharedPreferencesManager(DataModule instance,
      Context mContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferencesManager(mContext));
  }
}
