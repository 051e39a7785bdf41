/*
 * Dagger module that supplies the Application it was built with as the Context binding, held once
 * per component scope.
 */
package com.hd.thermometer.di.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context provideAppContext() {
        return application;
    }
}
