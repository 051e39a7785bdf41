/*
 * Supplies ConfigService to the dependency graph. get() delegates to
 * DataModule.provideConfigService(), which creates it through ConfigService.Factory.create().
 */
package com.hd.thermometer.di.module;

import com.hd.thermometer.data.network.ConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideConfigServiceFactory implements Factory<ConfigService>{
  private final DataModule module;

  public DataModule_ProvideConfigServiceFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ConfigService get() {
    return provideConfigService(module);
  }

  public static DataModule_ProvideConfigServiceFactory create(DataModule module) {
    return new DataModule_ProvideConfigServiceFactory(module);
  }

  /**
   * Throws instead of returning null when the module yields no service, so a missing service
   * surfaces at injection time.
   */
  public static ConfigService provideConfigService(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigService());
  }
}
