/*
 * Fills PurchaseActivity's injected field with a data manager taken from a provider. injectMembers
 * asks the provider for a value on each call and hands it to the static injectDataManager. That
 * method writes straight into the package-visible field, so the field must not become private.
 */
package com.hd.thermometer.ui.purchase;

import com.hd.thermometer.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for PurchaseActivity.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public PurchaseActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PurchaseActivity> create(
      Provider<IDataManager> dataManagerProvider) {
    return new PurchaseActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  // Static, so a value can be assigned without creating an injector instance.
  public static void injectDataManager(PurchaseActivity instance, IDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
