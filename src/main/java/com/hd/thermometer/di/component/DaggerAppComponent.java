/*
 * Implements AppComponent by wiring the providers from ApplicationModule and DataModule into a
 * graph set up once in the constructor. DoubleCheck wraps every provider, so each binding is
 * created on first use and then reused. This makes the data manager, the network and preference
 * managers and the services behind them single shared instances for the component's lifetime. The
 * inject methods hand those instances to the member injectors of the screens and of
 * SubscriptionManager, and construction goes through Builder.
 */
package com.hd.thermometer.di.component;

import android.content.Context;

import com.hd.thermometer.MyApplication;
import com.hd.thermometer.data.IDataManager;
import com.hd.thermometer.data.network.ConfigService;
import com.hd.thermometer.data.network.INetworkManager;
import com.hd.thermometer.data.network.WeatherService;
import com.hd.thermometer.data.prefs.IPreferenceManager;
import com.hd.thermometer.di.module.ApplicationModule;
import com.hd.thermometer.di.module.ApplicationModule_ProvideAppContextFactory;
import com.hd.thermometer.di.module.DataModule;
import com.hd.thermometer.di.module.DataModule_ProvideApiManagerFactory;
import com.hd.thermometer.di.module.DataModule_ProvideConfigServiceFactory;
import com.hd.thermometer.di.module.DataModule_ProvideDataManagerFactory;
import com.hd.thermometer.di.module.DataModule_ProvideSharedPreferencesManagerFactory;
import com.hd.thermometer.di.module.DataModule_ProvideWeatherServiceFactory;
import com.hd.thermometer.ui.main.MainActivity;
import com.hd.thermometer.ui.main.MainActivity_MembersInjector;
import com.hd.thermometer.ui.main.MainPresenter;
import com.hd.thermometer.ui.purchase.PurchaseActivity;
import com.hd.thermometer.ui.purchase.PurchaseActivity_MembersInjector;
import com.hd.thermometer.ui.splash.SplashActivity;
import com.hd.thermometer.ui.splash.SplashActivity_MembersInjector;
import com.hd.thermometer.utils.SubscriptionManager;
import com.hd.thermometer.utils.SubscriptionManager_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private final DaggerAppComponent appComponent = this;

  private Provider<ConfigService> provideConfigServiceProvider;

  private Provider<WeatherService> provideWeatherServiceProvider;

  private Provider<INetworkManager> provideApiManagerProvider;

  private Provider<Context> provideAppContextProvider;

  private Provider<IPreferenceManager> provideSharedPreferencesManagerProvider;

  private Provider<IDataManager> provideDataManagerProvider;

  private DaggerAppComponent(ApplicationModule applicationModuleParam, DataModule dataModuleParam) {

    initialize(applicationModuleParam, dataModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new MainPresenter on each call because the presenter is not scoped. Each presenter
   * still receives the one shared data manager.
   */
  private MainPresenter mainPresenter() {
    return new MainPresenter(provideDataManagerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam, DataModule dataModuleParam) {
    // Order matters here because each factory takes the providers it depends on as arguments. The
    // config and weather service providers must exist before the API manager provider, and the
    // context provider before the preferences manager provider. A provider assigned later would be
    // captured as null.
    this.provideConfigServiceProvider = DoubleCheck.provider(DataModule_ProvideConfigServiceFactory.create(dataModuleParam));
    this.provideWeatherServiceProvider = DoubleCheck.provider(DataModule_ProvideWeatherServiceFactory.create(dataModuleParam));
    this.provideApiManagerProvider = DoubleCheck.provider(DataModule_ProvideApiManagerFactory.create(dataModuleParam, provideConfigServiceProvider, provideWeatherServiceProvider));
    this.provideAppContextProvider = DoubleCheck.provider(ApplicationModule_ProvideAppContextFactory.create(applicationModuleParam));
    this.provideSharedPreferencesManagerProvider = DoubleCheck.provider(DataModule_ProvideSharedPreferencesManagerFactory.create(dataModuleParam, provideAppContextProvider));
    // The data manager combines the API manager and preferences manager providers. It is the
    // binding every member injector below receives.
    this.provideDataManagerProvider = DoubleCheck.provider(DataModule_ProvideDataManagerFactory.create(dataModuleParam, provideApiManagerProvider, provideSharedPreferencesManagerProvider));
  }

  /**
   * Fills nothing: no fields of MyApplication are injected, though the call is still accepted.
   */
  @Override
  public void inject(MyApplication myApplication) {
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);

  }

  @Override
  public void inject(SubscriptionManager subscriptionManager) {
    injectSubscriptionManager(subscriptionManager);
  }
  @Override
  public void inject(PurchaseActivity purchaseActivity) {
    injectPurchaseActivity(purchaseActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  /**
   * The presenter is injected before the data manager. Both end up holding the same data manager
   * instance.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
    MainActivity_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  private SubscriptionManager injectSubscriptionManager(SubscriptionManager instance) {
    SubscriptionManager_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  private PurchaseActivity injectPurchaseActivity(PurchaseActivity instance) {
    PurchaseActivity_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  /**
   * Collects the two modules before the component exists. build must come last, after
   * applicationModule has been set.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private DataModule dataModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws NullPointerException immediately for a null module, rather than at
      // build time.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when applicationModule was never set, since it cannot be
      // created here. DataModule, by contrast, falls back to its no-argument constructor.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new DaggerAppComponent(applicationModule, dataModule);
    }
  }
}
