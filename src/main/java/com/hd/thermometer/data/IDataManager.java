/*
 * Contract for the app's single data access point. It combines network fetches (Observables) with
 * locally persisted config, weather, counters and flags, and it answers whether the cached config
 * or weather is old enough to reload.
 */
package com.hd.thermometer.data;

import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.data.network.response.CurrentWeather;

import io.reactivex.Observable;

public interface IDataManager {
    boolean isLoadConfig();

    Observable<Config> getConfig();

    Config getConfigLocal();

    void saveConfig(Config config);

    void saveCurrentWeather(CurrentWeather currentWeather);

    CurrentWeather getCurrentWeather();

    /**
     * The language string is passed unchanged to the network layer.
     */
    Observable<CurrentWeather> getCurrentWeatherApi(double lat, double lon, String language);

    boolean isReloadCurrentWeather();

    int getCountGoBack();

    void setCountGoBack(int countGoBack);

    int getOpenCount();

    void onOpen();

    void savePurchased(boolean isPurchased);

    boolean isPurchased();

    boolean isReviewed();

    void saveReviewed(boolean isReviewed);
}
