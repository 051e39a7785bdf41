/*
 * Implements IPreferenceManager by forwarding each save and read to the SharedPreferencesManager
 * singleton, keyed by the strings in PreferenceConstant. Keeps no state of its own: each call
 * fetches the singleton through getInstance rather than holding a reference. Object values such as
 * Config and CurrentWeather are handed to putValue whole, and reads ask for them back by class.
 */
package com.hd.thermometer.data.prefs;

import com.blankj.utilcode.util.AppUtils;
import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.data.network.response.CurrentWeather;
import com.kingfisher.easy_sharedpreference_library.SharedPreferencesManager;

public class PreferencesManager implements IPreferenceManager {

    @Override
    public void saveConfig(Config config) {
        SharedPreferencesManager.getInstance().putValue(PreferenceConstant.KEY_CONFIG, config);
    }

    @Override
    public Config getConfig() {
        // Builds a fallback config and passes it to getValue as the default. In it the banner and
        // interstitial flags are on, likeApp is this app's own package name from AppUtils,
        // trialDay is 0 and versionApp is 1. The ad unit ids, the promotion flag and the App list
        // stay unset.
        Config config = Config.newBuilder()
                .isShowBanner(true)
                .isShowInterstitial(true)
                .likeApp(AppUtils.getAppPackageName())
                .publisher("Acme Studio")
                .trialDay(0)
                .versionApp(1)
                .build();
        return SharedPreferencesManager.getInstance().getValue(PreferenceConstant.KEY_CONFIG, Config.class, config);
    }

    @Override
    public void setTime(long time) {
        SharedPreferencesManager.getInstance().putValue(PreferenceConstant.TIME, time);
    }

    @Override
    public long getTime() {
        // The value is requested as a boxed Long and unboxed into the long return type.
        return SharedPreferencesManager.getInstance().getValue(PreferenceConstant.TIME, Long.class);
    }

    @Override
    public void saveTimeCurrentWeather(Long time) {
        SharedPreferencesManager.getInstance().putValue(PreferenceConstant.TIME_CURRENT_WEATHER, time);
    }

    @Override
    public Long getTimeCurrentWeather() {
        // Unlike getTime, this returns the boxed Long as is, so the result is not unboxed here.
        return SharedPreferencesManager.getInstance().getValue(PreferenceConstant.TIME_CURRENT_WEATHER, Long.class);
    }

    @Override
    public void saveCurrentWeather(CurrentWeather currentWeather) {
        SharedPreferencesManager.getInstance().putValue(PreferenceConstant.CURRENT_WEATHER, currentWeather);
    }

    @Override
    public CurrentWeather getCurrentWeather() {
        return SharedPreferencesManager.getInstance().getValue(PreferenceConstant.CURRENT_WEATHER, CurrentWeather.class);
    }

    @Override
    public void setCountGoBack(int countGoBack) {
        SharedPreferencesManager.getInstance().putValue(PreferenceConstant.GO_BACK, countGoBack);
    }

    @Override
    public int getCountGoBack() {
        // Requested as Integer and unboxed into the int return type, as getOpenCount below also
        // does.
        return SharedPreferencesManager.getInstance().getValue(PreferenceConstant.GO_BACK, Integer.class);
    }

    @Override
    public void setOpenCount(int openCount) {
        SharedPreferencesManager.getInstance().putValue(PreferenceConstant.OPEN_COUNT, openCount);
    }

    @Override
    public int getOpenCount() {
        return SharedPreferencesManager.getInstance().getValue(PreferenceConstant.OPEN_COUNT, Integer.class);
    }

    @Override
    public void savePurchased(boolean isPurchased) {
        SharedPreferencesManager.getInstance().putValue(PreferenceConstant.IS_PURCHASED, isPurchased);
    }

    @Override
    public boolean isPurchased() {
        // Passes false as the default value, whereas isReviewed asks for its flag with no default.
        return SharedPreferencesManager.getInstance().getValue(PreferenceConstant.IS_PURCHASED, Boolean.class, false);
    }

    @Override
    public boolean isReviewed() {
        return SharedPreferencesManager.getInstance().getValue(PreferenceConstant.IS_REVIEWED, Boolean.class);
    }

    @Override
    public void saveReviewed(boolean isReviewed) {
        SharedPreferencesManager.getInstance().putValue(PreferenceConstant.IS_REVIEWED, isReviewed);
    }
}
