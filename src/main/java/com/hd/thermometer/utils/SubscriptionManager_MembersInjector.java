/*
 * Fills SubscriptionManager's injected data manager from a provider. injectMembers fetches a value
 * on every call, so which instance it hands over depends on the provider's binding. The static
 * injectDataManager writes that value into the package-visible field.
 */
package com.hd.thermometer.utils;

import com.hd.thermometer.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SubscriptionManager.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionManager_MembersInjector implements MembersInjector<SubscriptionManager> {
  private final Provider<IDataManager> dataManagerProvider;

  public SubscriptionManager_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  // Static factory that does the same as the constructor.
  public static MembersInjector<SubscriptionManager> create(
      Provider<IDataManager> dataManagerProvider) {
    return new SubscriptionManager_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SubscriptionManager instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  // Static, so the field can be set without an injector instance.
  public static void injectDataManager(SubscriptionManager instance, IDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
