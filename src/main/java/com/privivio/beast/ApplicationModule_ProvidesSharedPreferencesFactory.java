package com.privivio.beast;

import android.content.SharedPreferences;

import c.c.c_2;
import c.c.d_2;

import e.a.a_2;

public final class ApplicationModule_ProvidesSharedPreferencesFactory implements c_2<SharedPreferences> {
  private final ApplicationModule module;

  private final a_2<Application> applicationProvider;

  public ApplicationModule_ProvidesSharedPreferencesFactory(ApplicationModule module, a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is resolved first and handed to the module, which chooses which preferences
    // file to return.
    return providesSharedPreferences(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvidesSharedPreferencesFactory create(ApplicationModule module, a_2<Application> applicationProvider) {
    return new ApplicationModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences providesSharedPreferences(ApplicationModule instance,
      Application application) {
    // The module must not return null; a null preferences object fails here with this message.
    return d_2.a(instance.providesSharedPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
