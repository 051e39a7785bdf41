/*
 * Supplies the application Context to the dependency graph. Each get() delegates to
 * ApplicationModule.provideAppContext() and rejects a null result.
 */
package com.hd.thermometer.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppContextFactory implements Factory<Context>{
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static ApplicationModule_ProvideAppContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppContextFactory(module);
  }

  /**
   * The static form lets callers obtain the Context without a factory instance.
   * checkNotNullFromProvides throws if the module method returns null.
   */
  public static Context provideAppContext(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
