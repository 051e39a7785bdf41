/*
 * Declares the injection entry points of the singleton-scoped Dagger graph built from
 * ApplicationModule and DataModule. Each inject method fills the injectable fields of the object
 * it is given, and DaggerAppComponent supplies the implementation.
 */
package com.hd.thermometer.di.component;

import com.hd.thermometer.MyApplication;
import com.hd.thermometer.di.module.ApplicationModule;
import com.hd.thermometer.di.module.DataModule;
import com.hd.thermometer.ui.main.MainActivity;
import com.hd.thermometer.ui.purchase.PurchaseActivity;
import com.hd.thermometer.ui.splash.SplashActivity;
import com.hd.thermometer.utils.SubscriptionManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, DataModule.class})
public interface AppComponent {
    void inject(MyApplication myApplication);

    void inject(MainActivity mainActivity);

    void inject(SubscriptionManager subscriptionManager);

    void inject(PurchaseActivity purchaseActivity);

    void inject(SplashActivity splashActivity);
}
