/*
 * Declares the calls between the main screen and its presenter: the presenter fetches weather,
 * device temperature and config, and pushes results back through the View methods.
 */
package com.hd.thermometer.ui.main;

import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.data.network.response.CurrentWeather;
import com.hd.thermometer.ui.base.IPresenter;
import com.hd.thermometer.ui.base.IView;

public interface MainContract {
  interface View extends IView {
    void getConfigSuccess(Config config);

    void showCurrentWeather(CurrentWeather currentWeather);

    void showLoading(boolean isLoading);

    /**
     * Receives degrees; the presenter passes 0 when the reading fails.
     */
    void showTempCPU(float temp);
  }

  interface Presenter extends IPresenter<View> {
    void loadCurrentWeather(final double lat, final double lon , String languageCode);

    void getTempCPU();

    void getConfig();
  }
}
