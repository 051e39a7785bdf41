/*
 * Sets MainActivity's two injected fields for Dagger: it keeps one provider for each, and
 * injectMembers takes an instance from each provider and writes it into the activity's
 * package-visible presenter and then dataManager fields. The static inject methods let a component
 * set either field on its own.
 */
package com.hd.thermometer.ui.main;

import com.hd.thermometer.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<IDataManager> dataManagerProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> presenterProvider,
      Provider<IDataManager> dataManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider,
      Provider<IDataManager> dataManagerProvider) {
    return new MainActivity_MembersInjector(presenterProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDataManager(MainActivity instance, IDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
