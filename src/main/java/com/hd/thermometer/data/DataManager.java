/*
 * Single facade over the network and preference layers that decides when cached data is stale.
 * Config and current weather are fetched as RxJava Observables from the network manager, and
 * callers store them back through the save methods. Each save writes a timestamp into preferences,
 * and isLoadConfig and isReloadCurrentWeather compare that timestamp with the current time.
 * Counters and purchase and review flags pass straight through to preferences.
 */
package com.hd.thermometer.data;

import com.blankj.utilcode.util.TimeUtils;
import com.hd.thermometer.data.network.INetworkManager;
import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.data.network.response.CurrentWeather;
import com.hd.thermometer.data.prefs.IPreferenceManager;

import io.reactivex.Observable;

public class DataManager implements IDataManager {

    INetworkManager networkManager;
    IPreferenceManager preferenceManager;
    /**
     * 10 × 60 × 1000 = 600,000 ms.
     */
    private static final long TIME_10M_IN_MILLIS = 10 * 60 * 1000;
    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms; the product fits in an int before it is widened to
     * long.
     */
    private static final long TIME_12H_IN_MILLIS = 12 * 60 * 60 * 1000;

    public DataManager(INetworkManager networkManager, IPreferenceManager preferenceManager) {
        this.networkManager = networkManager;
        this.preferenceManager = preferenceManager;
    }

    @Override
    public boolean isLoadConfig() {
        long timeLastLoad = preferenceManager.getTime();
        long timeCurrent = TimeUtils.getNowMills();
        // The comparison is strict. If the config was saved at time T, a check at T + 12h returns
        // false and a check at T + 12h + 1 ms returns true.
        return timeCurrent - timeLastLoad > TIME_12H_IN_MILLIS;
    }

    @Override
    public Observable<Config> getConfig() {
        return networkManager.getconfig();
    }

    @Override
    public Config getConfigLocal() {
        return preferenceManager.getConfig();
    }

    @Override
    public void saveConfig(Config config) {
        preferenceManager.saveConfig(config);
        // The timestamp is written only here, after the config is stored, so the 12-hour window
        // runs from the last save, not from the last fetch attempt.
        preferenceManager.setTime(TimeUtils.getNowMills());
    }

    @Override
    public void saveCurrentWeather(CurrentWeather currentWeather) {
        preferenceManager.saveCurrentWeather(currentWeather);
        // This time is what isReloadCurrentWeather measures against, so weather loaded by other
        // means does not reset the window.
        preferenceManager.saveTimeCurrentWeather(TimeUtils.getNowMills());
    }

    @Override
    public CurrentWeather getCurrentWeather() {
        return preferenceManager.getCurrentWeather();
    }

    @Override
    public Observable<CurrentWeather> getCurrentWeatherApi(double lat, double lon, String language) {
        return networkManager.getCurrentWeather(lat, lon, language);
    }

    @Override
    public boolean isReloadCurrentWeather() {
        long timeLastLoad = preferenceManager.getTimeCurrentWeather();
        long timeCurrent = TimeUtils.getNowMills();
        // Unlike isLoadConfig, this check uses >=, so a check made exactly 600,000 ms after the
        // save already triggers a reload.
        return timeCurrent - timeLastLoad >= TIME_10M_IN_MILLIS;
    }

    @Override
    public int getCountGoBack() {
        return preferenceManager.getCountGoBack();
    }

    @Override
    public void setCountGoBack(int countGoBack) {
        preferenceManager.setCountGoBack(countGoBack);
    }

    @Override
    public int getOpenCount() {
        return preferenceManager.getOpenCount();
    }

    @Override
    public void onOpen() {
        // The counter is read back from preferences and written again with one added, for example
        // 4 becomes 5.
        preferenceManager.setOpenCount(preferenceManager.getOpenCount() + 1);
    }

    @Override
    public void savePurchased(boolean isPurchased) {
        preferenceManager.savePurchased(isPurchased);
    }

    @Override
    public boolean isPurchased() {
        return preferenceManager.isPurchased();
    }

    @Override
    public boolean isReviewed() {
        return preferenceManager.isReviewed();
    }

    @Override
    public void saveReviewed(boolean isReviewed) {
        preferenceManager.saveReviewed(isReviewed);
    }
}
