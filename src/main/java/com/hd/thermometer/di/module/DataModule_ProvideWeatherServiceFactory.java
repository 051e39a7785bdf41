/*
 * Supplies WeatherService to the dependency graph. get() delegates to
 * DataModule.provideWeatherService(), which creates it through WeatherService.Factory.create().
 */
package com.hd.thermometer.di.module;

import com.hd.thermometer.data.network.WeatherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideWeatherServiceFactory implements Factory<WeatherService>{
  private final DataModule module;

  public DataModule_ProvideWeatherServiceFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public WeatherService get() {
    return provideWeatherService(module);
  }

  public static DataModule_ProvideWeatherServiceFactory create(DataModule module) {
    return new DataModule_ProvideWeatherServiceFactory(module);
  }

  /**
   * Throws instead of returning null when the module yields no service, so a missing service
   * surfaces at injection time.
   */
  public static WeatherService provideWeatherService(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherService());
  }
}
