/*
 * Declares how the data layer is built for injection. ConfigService and WeatherService come from
 * their own Factory.create() calls and feed a NetworkManager. That manager, together with a
 * PreferencesManager, is wrapped in a DataManager. Every binding is @Singleton.
 */
package com.hd.thermometer.di.module;

import android.content.Context;

import com.hd.thermometer.data.DataManager;
import com.hd.thermometer.data.IDataManager;
import com.hd.thermometer.data.network.ConfigService;
import com.hd.thermometer.data.network.INetworkManager;
import com.hd.thermometer.data.network.NetworkManager;
import com.hd.thermometer.data.network.WeatherService;
import com.hd.thermometer.data.prefs.IPreferenceManager;
import com.hd.thermometer.data.prefs.PreferencesManager;
import com.kingfisher.easy_sharedpreference_library.SharedPreferencesManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataModule {

    @Provides
    @Singleton
    public IPreferenceManager provideSharedPreferencesManager(Context mContext) {
        // The library's SharedPreferencesManager is initialised here with the Context before
        // PreferencesManager is created. The init therefore happens when IPreferenceManager is
        // first provided.
        SharedPreferencesManager.init(mContext, true);
        return new PreferencesManager();
    }

    @Provides
    @Singleton
    public INetworkManager provideApiManager(ConfigService configService, WeatherService weatherService) {
        return new NetworkManager(configService, weatherService);
    }

    @Provides
    @Singleton
    public IDataManager provideDataManager(INetworkManager networkManager, IPreferenceManager preferencesManager) {
        return new DataManager(networkManager, preferencesManager);
    }

    @Provides
    @Singleton
    public ConfigService provideConfigService() {
        return ConfigService.Factory.create();
    }

    @Provides
    @Singleton
    public WeatherService provideWeatherService() {
        return WeatherService.Factory.create();
    }
}
