/*
 * Dagger MembersInjector for SplashActivity: each injectMembers call takes an IDataManager from
 * the provider and stores it in the activity's dataManager field.
 */
package com.hd.thermometer.ui.splash;

import com.hd.thermometer.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  // SplashActivity.dataManager is not private: Dagger assigns it directly.
  private final Provider<IDataManager> dataManagerProvider;

  public SplashActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<IDataManager> dataManagerProvider) {
    return new SplashActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // get() is called on each injection; whether it returns a shared instance depends on the
    // provider.
    injectDataManager(instance, dataManagerProvider.get());
  }

  // Static, so a caller that already holds an IDataManager can set the field without a provider.
  public static void injectDataManager(SplashActivity instance, IDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
