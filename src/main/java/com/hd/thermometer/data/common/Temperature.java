/*
 * Value holder for one temperature reading. It stores the Celsius value, derives Fahrenheit and
 * builds display strings for both scales.
 */
package com.hd.thermometer.data.common;

public class Temperature {
    private double temperatureC;
    private double temperatureF;
    private String strC;
    private String strF;
    private boolean isWeather;

    public Temperature(double temperatureC,boolean isWeather){
        this.isWeather=isWeather;
        temperatureF= Math.round(this.temperatureC* 1.8f + 32);
        this.temperatureC=temperatureC;
        // For example, 25 °C gives 25 × 1.8 + 32 = 77 °F.
        temperatureF= this.temperatureC* 1.8f + 32;
        if(isWeather){
            // The cast truncates toward zero, so 25.7 is shown as "25°" and -3.9 as "-3°".
            strC=(int)this.temperatureC+"°";
            strF= (int)this.temperatureF+"°";
        }else {
            // Only readings above zero are formatted outside weather mode. A reading of 0 or below
            // shows "N/A" for both scales.
            if(temperatureC> 0){
                // Rounds to one decimal place: 36.66 × 10 = 366.6, which rounds to 367, giving
                // "36.7°".
                strC= Math.round(this.temperatureC*10)/10.0+"°";
                strF= Math.round(this.temperatureF*10)/10.0+"°";
            } else {
                strC= "N/A";
                strF="N/A";
            }
        }

    }

    public String getStrC() {
        return strC;
    }

    public String getStrF() {
        return strF;
    }

    public double getTemperatureC() {
        return temperatureC;
    }

    public double getTemperatureF() {
        return temperatureF;
    }

    public boolean isWeather() {
        return isWeather;
    }

    public void setWeather(boolean weather) {
        isWeather = weather;
    }
}
