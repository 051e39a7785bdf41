/*
 * Network-layer implementation that delegates to the two Retrofit services. It adds the fixed unit
 * system and the API key to every weather request, and it decrypts the config credentials on each
 * config call.
 */
package com.hd.thermometer.data.network;

import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.data.network.response.CurrentWeather;
import com.hd.thermometer.utils.Decrypt;

import io.reactivex.Observable;

public class NetworkManager implements INetworkManager{
    private ConfigService configService;
    private WeatherService weatherService;
    private String apiKey=ApiConstant.API_KEY;
    /**
     * Sent as the unit system on every weather request. For OpenWeatherMap, "metric" returns
     * temperatures in Celsius.
     */
    private String unit="metric";

    public NetworkManager( ConfigService configService,WeatherService weatherService) {
        this.configService = configService;
        this.weatherService=weatherService;
    }

    @Override
    public Observable<Config> getconfig() {
        // All three values are decrypted again on every call rather than once.
        return configService.getConfig(Decrypt.decrypt(ApiConstant.CID),Decrypt.decrypt(ApiConstant.RES_ID),Decrypt.decrypt(ApiConstant.AUTH_KEY));
    }

    @Override
    public Observable<CurrentWeather> getCurrentWeather(int cityID, String languageCode) {
        return weatherService.getCurrentWeather(cityID,languageCode,unit,apiKey);
    }

    @Override
    public Observable<CurrentWeather> getCurrentWeather(double lat, double lon, String languageCode) {
        return weatherService.getCurrentWeather(lat,lon,languageCode,unit,apiKey);
    }

}
