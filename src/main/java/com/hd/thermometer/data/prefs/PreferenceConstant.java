/*
 * Key strings under which PreferencesManager stores each persisted value. Changing one of them
 * makes values saved under the old key unreachable to the matching getter.
 */
package com.hd.thermometer.data.prefs;

public class PreferenceConstant {
    public static final String KEY_CONFIG = "config";
    public static final String TIME = "time";
    public static final String TIME_CURRENT_WEATHER = "TIME_CURRENT_WEATHER";
    public static final String CURRENT_WEATHER = "CURRENT_WEATHER";
    public static final String GO_BACK = "GO_BACK";
    public static final String IS_PURCHASED = "IS_PURCHASED";
    public static final String IS_REVIEWED = "IS_REVIEWED";
    public static final String OPEN_COUNT = "OPEN_COUNT";
}
