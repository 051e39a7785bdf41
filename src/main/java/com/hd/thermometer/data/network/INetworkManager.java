/*
 * Network-layer contract: current weather by coordinates or by city id, and the remote config.
 * Each result is an Observable.
 */
package com.hd.thermometer.data.network;

import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.data.network.response.CurrentWeather;

import io.reactivex.Observable;

public interface INetworkManager {

    Observable<CurrentWeather> getCurrentWeather(double lat, double lon, String languageCode);

    Observable<CurrentWeather> getCurrentWeather(int cityID, String languageCode);

    Observable<Config> getconfig();
}
