/*
 * Builds the INetworkManager binding. get() pulls a ConfigService and a WeatherService from their
 * providers, passes them to DataModule.provideApiManager, and throws on a null result. Providers
 * are held rather than values, so each get() asks them afresh.
 */
package com.hd.thermometer.di.module;

import com.hd.thermometer.data.network.ConfigService;
import com.hd.thermometer.data.network.INetworkManager;
import com.hd.thermometer.data.network.WeatherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideApiManagerFactory implements Factory<INetworkManager>{
  private final DataModule module;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<WeatherService> weatherServiceProvider;

  public DataModule_ProvideApiManagerFactory(DataModule module,
      Provider<ConfigService> configServiceProvider,
      Provider<WeatherService> weatherServiceProvider) {
    this.module = module;
    this.configServiceProvider = configServiceProvider;
    this.weatherServiceProvider = weatherServiceProvider;
  }

  @Override
  public INetworkManager get() {
    // The config service is fetched before the weather service, matching the module method's
    // parameter order.
    return provideApiManager(module, configServiceProvider.get(), weatherServiceProvider.get());
  }

  public static DataModule_ProvideApiManagerFactory create(DataModule module,
      Provider<ConfigService> configServiceProvider, Provider<WeatherService> weatherServiceProvider) {
    return new DataModule_ProvideApiManagerFactory(module, configServiceProvider, weatherServiceProvider);
  }

  /**
   * Static entry point that takes ready-made services, for callers that already hold them instead
   * of providers.
   */
  public static INetworkManager provideApiManager(DataModule instance, ConfigService configService,
      WeatherService weatherService) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiManager(configService, weatherService));
  }
}
