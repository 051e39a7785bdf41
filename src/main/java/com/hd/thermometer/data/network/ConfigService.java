/*
 * Retrofit definition of the remote config download, with a nested factory that builds the
 * service. The factory sets up an OkHttp client with timeouts and attaches RxJava2 and Gson
 * adapters, so the call returns an Observable of a JSON-parsed Config.
 */
package com.hd.thermometer.data.network;

import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.utils.Decrypt;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigService {

    /**
     * encoded = true makes Retrofit insert resid without URL-encoding it again, so characters such
     * as '/' or '=' are sent exactly as they come out of decryption.
     */
    @GET("download")
    Observable<Config> getConfig(@Query("cid") String cid, @Query(value = "resid", encoded = true) String resid, @Query("authkey") String auth_key);


    class Factory {
        public static ConfigService create() {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // A request fails if connecting, or waiting for data while reading, takes longer than
            // 15 seconds.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder().readTimeout(15, TimeUnit.SECONDS).connectTimeout(15, TimeUnit.SECONDS);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Decrypt.decrypt(ApiConstant.BASE_CONFIG_URL))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
            return retrofit.create(ConfigService.class);

        }
    }
}
