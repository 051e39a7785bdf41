/*
 * Dagger factory that builds a MainPresenter, pulling its data manager from a provider each time
 * get is called.
 */
package com.hd.thermometer.ui.main;

import com.hd.thermometer.data.IDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link MainPresenter}.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<IDataManager> dataManagerProvider;

  public MainPresenter_Factory(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainPresenter get() {
    // Each call asks the provider again, so the instance returned depends on the provider's own
    // scoping.
    return newInstance(dataManagerProvider.get());
  }

  public static MainPresenter_Factory create(Provider<IDataManager> dataManagerProvider) {
    return new MainPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a presenter directly from an existing data manager, with no provider involved.
   */
  public static MainPresenter newInstance(IDataManager dataManager) {
    return new MainPresenter(dataManager);
  }
}
