/*
 * Builds a lookup table from weather icon codes to drawable resource ids. The constructor fills it
 * with eighteen entries: nine codes, each in a day ("d") and a night ("n") form. Callers read the
 * public map directly. A code that is not in the table, such as "05d", gives null from get.
 */
package com.hd.thermometer.data.common;

import com.hd.thermometer.R;

import java.util.HashMap;

/**
 * Maps OpenWeatherMap icon codes ("01d" ... "50n") to the drawables shown on the main screen.
 */
public class IconWeather {
    /**
     * Public and mutable, so any holder of an instance can add or replace entries. Each new
     * instance builds its own map.
     */
    public HashMap<String, Integer> icons = new HashMap<>();

    public IconWeather() {
        icons.put("01d", R.drawable.ic_weather_01d);
        icons.put("01n", R.drawable.ic_weather_01n);
        icons.put("02d", R.drawable.ic_weather_02d);
        icons.put("02n", R.drawable.ic_weather_02n);
        icons.put("03d", R.drawable.ic_weather_03d);
        icons.put("03n", R.drawable.ic_weather_03n);
        icons.put("04d", R.drawable.ic_weather_04d);
        icons.put("04n", R.drawable.ic_weather_04n);
        icons.put("09d", R.drawable.ic_weather_09d);
        icons.put("09n", R.drawable.ic_weather_09n);
        icons.put("10d", R.drawable.ic_weather_10d);
        icons.put("10n", R.drawable.ic_weather_10n);
        icons.put("11d", R.drawable.ic_weather_11d);
        icons.put("11n", R.drawable.ic_weather_11n);
        icons.put("13d", R.drawable.ic_weather_13d);
        icons.put("13n", R.drawable.ic_weather_13n);
        icons.put("50d", R.drawable.ic_weather_50d);
        icons.put("50n", R.drawable.ic_weather_50n);
    }
}
