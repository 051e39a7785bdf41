/*
 * Android application entry point that sets up app-wide services once, in onCreate, before any
 * activity runs. The order there matters: the static instance is published first, then the utility
 * library, logging and the RxJava error handler are configured, then the app-open ad manager is
 * created and finally the Dagger component is built. Other code reaches these shared objects
 * through getInstance() and the getters, and the in-memory Config set through setConfig.
 */
package com.hd.thermometer;

import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.di.component.AppComponent;
import com.hd.thermometer.di.component.DaggerAppComponent;
import com.hd.thermometer.di.module.ApplicationModule;
import com.hd.thermometer.di.module.DataModule;
import com.hd.thermometer.utils.AdUtil.AppOpenAdManager;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class MyApplication extends MultiDexApplication {
    /**
     * Null until onCreate runs; getInstance() returns whatever is stored here.
     */
    private static MyApplication INSTANCE;
    private AppComponent appComponent;
    private boolean isDestroy;
    private Config config;
    private AppOpenAdManager appOpenAdManager;

    public static MyApplication getInstance() {
        return INSTANCE;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything created later in onCreate can already call
        // getInstance().
        INSTANCE = this;
        Utils.init(this);
        initLog();
        setupRxErrorHandler();
        // Registers its activity callbacks, so it must exist before the first activity starts.
        appOpenAdManager = new AppOpenAdManager(this);
        setupData();

    }

    private void setupRxErrorHandler() {
        // RxJava routes errors that no subscriber can receive to this handler; they are logged
        // here instead of being handled by RxJava's default. With logging switched off in initLog,
        // they produce no output.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                LogUtils.e(e);
            }

        });
    }

    public void initLog() {
        // setLogSwitch(false) turns off console and file output together, so the remaining
        // settings only take effect if that switch is turned back on.
        LogUtils.d(LogUtils.getConfig()
                .setLogSwitch(false)// 设置 log 总开关，包括输出到控制台和文件
                .setConsoleSwitch(false)// 设置是否输出到控制台开关
                .setGlobalTag(null)// 设置 log 全局标签，默认为空
                // 当全局标签不为空时，我们输出的 log 全部为该 tag，
                // 为空时，如果传入的 tag 为空那就显示类名，否则显示 tag
                .setLogHeadSwitch(true)// 设置 log 头信息开关，默认为开
                .setLog2FileSwitch(false)// 打印 log 时是否存到文件的开关，默认关
                .setDir("")// 当自定义路径为空时，写入应用的/cache/log/目录中
                .setFilePrefix("")// 当文件前缀为空时，默认为"util"，即写入文件为"util-yyyy-MM-dd$number.txt"
                .setBorderSwitch(true)// 输出日志是否带边框开关，默认开
                .setConsoleFilter(LogUtils.V)// log 的控制台过滤器，和 logcat 过滤器同理，默认 Verbose
                .setFileFilter(LogUtils.V)// log 文件过滤器，和 logcat 过滤器同理，默认 Verbose
                .setStackDeep(1)// log 栈深度，默认为 1
                .toString());
    }

    private void setupData() {
        // Stays null until onCreate reaches this line, so getAppComponent() must not be called
        // earlier.
        appComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .dataModule(new DataModule())
                .build();
        appComponent.inject(this);

    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public AppOpenAdManager getAppOpenAdManager() {
        return appOpenAdManager;
    }

    public void setDestroy(boolean destroy) {
        isDestroy = destroy;
    }
}
