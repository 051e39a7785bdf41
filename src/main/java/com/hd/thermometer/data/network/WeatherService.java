/*
 * Declares the Retrofit endpoints for current weather and a factory that builds the client. Both
 * methods call the same path and differ only in how the place is given, by coordinates or by city
 * id. Language, units and the app id go as query parameters on every call. Results arrive as
 * RxJava Observables through the RxJava2 call adapter, with the JSON body parsed by Gson.
 */
package com.hd.thermometer.data.network;

import com.hd.thermometer.data.network.response.CurrentWeather;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The two overloads share a name, so callers pick a variant by its argument types, double
 * coordinates or an int city id.
 */
public interface WeatherService {

    /**
     * Current weather at a position.
     */
    @GET("data/2.5/weather")
    Observable<CurrentWeather> getCurrentWeather(@Query(ApiConstant.FIELD_LATITUDE) double lat, @Query(ApiConstant.FIELD_LONGTITUDE) double lon, @Query(ApiConstant.FIELD_LANGUAGE) String lang, @Query(ApiConstant.FIELD_UNIT) String units, @Query(ApiConstant.FIELD_APP_ID) String appId);

    /**
     * Current weather of an OpenWeatherMap city id.
     */
    @GET("data/2.5/weather")
    Observable<CurrentWeather> getCurrentWeather(@Query(ApiConstant.FIELD_CITY_ID) int cityId, @Query(ApiConstant.FIELD_LANGUAGE) String lang, @Query(ApiConstant.FIELD_UNIT) String units, @Query(ApiConstant.FIELD_APP_ID) String appId);


    /**
     * Nested in an interface, so it is implicitly public and static and is reached as
     * WeatherService.Factory.
     */
    class Factory {
        /**
         * Each call builds a fresh OkHttp client and Retrofit instance, so callers that want one
         * shared service should keep the result.
         */
        public static WeatherService create() {
            // Same 15 second connect and read limits as the config service.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder().readTimeout(15, TimeUnit.SECONDS).connectTimeout(15, TimeUnit.SECONDS);

            // BASE_WEATHER_URL has no trailing '/', which Retrofit requires.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstant.BASE_WEATHER_URL + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
            // Returns a generated implementation whose methods build requests from the
            // annotations. Each request runs only when its Observable is subscribed.
            return retrofit.create(WeatherService.class);
        }
    }
}
