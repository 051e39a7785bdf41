package com.hd.thermometer.data.prefs;

import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.data.network.response.CurrentWeather;

/**
 * Persisted app state: the config, cached weather and its timestamp, a go-back counter, the open
 * count, and the purchase and review flags.
 */
public interface IPreferenceManager {
    void saveConfig(Config config);

    Config getConfig();

    void setTime(long time);

    long getTime();

    void saveTimeCurrentWeather(Long time);

    Long getTimeCurrentWeather();

    void saveCurrentWeather(CurrentWeather currentWeather);

    CurrentWeather getCurrentWeather();

    void setCountGoBack(int countGoBack);

    int getCountGoBack();

    void setOpenCount(int openCount);

    int getOpenCount();

    void savePurchased(boolean isPurchased);

    boolean isPurchased();

    boolean isReviewed();

    void saveReviewed(boolean isReviewed);
}
