/*
 * Serves the main screen by fetching current weather and app config through the data manager,
 * using a cached copy whenever a fetch is skipped or fails, and by reading the CPU temperature
 * from a kernel thermal file. Network calls run on the io scheduler, and results are delivered on
 * the Android main thread. Each callback checks isViewAvailable so a detached view is not updated,
 * and only the weather request is kept in the shared disposable from BasePresenter.
 */
package com.hd.thermometer.ui.main;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.hd.thermometer.data.IDataManager;
import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.data.network.response.CurrentWeather;
import com.hd.thermometer.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainContract.View>
    implements MainContract.Presenter {
  /**
   * Source of remote calls, the cached weather and config, and the flags that decide whether to
   * reload.
   */
  private IDataManager dataManager;

  @Inject
  public MainPresenter(IDataManager dataManager) {
    this.dataManager = dataManager;
  }

  @Override
  public void loadCurrentWeather(double lat, double lon, String languageCode) {
    // Loading is shown before any branch is chosen; each branch below either ends it or keeps it
    // on.
    if (isViewAvailable()) {
      view.showLoading(true);
    }
    // A fresh request is made only when the data manager asks for a reload and the device is
    // online; otherwise the cache or a pending state is shown.
    if (dataManager.isReloadCurrentWeather() && NetworkUtils.isConnected()) {
      // Cancels an earlier weather request still in flight, so two responses cannot race to update
      // the screen.
      if (disposable != null && !disposable.isDisposed()) {
        disposable.dispose();
      }
      disposable = dataManager.getCurrentWeatherApi(lat, lon, languageCode)
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(new Consumer<CurrentWeather>() {
            @Override
            public void accept(CurrentWeather currentWeatherResponse) throws Exception {
              // The response is saved to the cache only while a view is attached, so a reply
              // arriving after detach is discarded entirely.
              if (isViewAvailable()) {
                dataManager.saveCurrentWeather(currentWeatherResponse);
                view.showCurrentWeather(currentWeatherResponse);
                view.showLoading(false);
              }
            }
          })
          .doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              // On failure the last saved weather is shown instead, which may be whatever the
              // cache holds when nothing was ever saved.
              if (isViewAvailable()) {
                view.showLoading(false);
                view.showCurrentWeather(dataManager.getCurrentWeather());
              }
            }
          })
          .subscribeOn(Schedulers.io())
          .subscribe();
    } else {
      // Reload not needed: the cached weather is shown directly.
      if (!dataManager.isReloadCurrentWeather()) {
        if (isViewAvailable()) {
          view.showLoading(false);
          view.showCurrentWeather(dataManager.getCurrentWeather());
        }
      } else {
        // Reload needed but offline: loading stays visible and no request is made.
        if (isViewAvailable()) {
          view.showLoading(true);
        }
      }
    }
  }

  @Override
  public void getTempCPU() {
    Process process = null;
    try {
      // Reads the first thermal zone through a shell cat, waiting for it to finish before reading
      // its single line of output.
      process = Runtime.getRuntime().exec("cat /sys/class/thermal/thermal_zone0/temp");
      process.waitFor();
      BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      // Throws, and so falls through to the catch, when the output is empty or not a number.
      float temp = Float.parseFloat(reader.readLine());
      // Some kernels report millidegrees
      if (temp >= 1000) {
        temp = temp / 1000;
      }
      view.showTempCPU(temp);
    } catch (Exception e) {
      e.printStackTrace();
      view.showTempCPU(0);
      LogUtils.e(e.getMessage());
    } finally {
      // Destroying the process also closes its streams, and with them the reader.
      if (process != null) process.destroy();
    }
  }

  @Override
  public void getConfig() {
    // Unlike the weather request, the config result is saved even when no view is attached, and
    // failures fall back to the locally stored config.
    if (dataManager.isLoadConfig()) {
      dataManager.getConfig()
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(new Consumer<Config>() {
            @Override
            public void accept(Config config) throws Exception {
              dataManager.saveConfig(config);
              if (isViewAvailable()) {
                view.getConfigSuccess(config);
              }
            }
          })
          .doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              if (isViewAvailable()) {
                view.getConfigSuccess(dataManager.getConfigLocal());
              }
            }
          })
          .subscribeOn(Schedulers.io())
          .subscribe();
    } else {
      if (isViewAvailable()) {
        view.getConfigSuccess(dataManager.getConfigLocal());
      }
    }
  }

  /**
   * Nothing to release beyond what BasePresenter handles.
   */
  @Override
  protected void releaseResource() {

  }
}
