package com.hd.thermometer.data.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The parts of OpenWeatherMap's current-weather answer that the app reads. The same object is
 * saved as JSON in the preferences and read back from there.
 */
public class CurrentWeather {
    @SerializedName("main")
    private Main main;
    /**
     * OpenWeatherMap sends at least one condition; the first is the one shown.
     */
    @SerializedName("weather")
    private List<Weather> weather;
    @SerializedName("wind")
    private Wind wind;
    @SerializedName("name")
    private String name;
    @SerializedName("sys")
    private Sys sys;

    public Main getMain() {
        return main;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public Wind getWind() {
        return wind;
    }

    public String getName() {
        return name;
    }

    public Sys getSys() {
        return sys;
    }

    /**
     * temp is in the unit the request asked for (Celsius for "metric").
     */
    public static class Main {
        @SerializedName("temp")
        private double temp;
        @SerializedName("humidity")
        private int humidity;

        public double getTemp() {
            return temp;
        }

        public int getHumidity() {
            return humidity;
        }
    }

    public static class Weather {
        @SerializedName("description")
        private String description;
        /**
         * Icon code such as "01d", the key of the app's icon table.
         */
        @SerializedName("icon")
        private String icon;

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * speed is in m/s for "metric".
     */
    public static class Wind {
        @SerializedName("speed")
        private double speed;

        public double getSpeed() {
            return speed;
        }
    }

    public static class Sys {
        @SerializedName("country")
        private String country;

        public String getCountry() {
            return country;
        }
    }
}
