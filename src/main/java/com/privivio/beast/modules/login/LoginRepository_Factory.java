/*
 * Creates LoginRepository objects backed by SharedPreferences. get() resolves the preferences from
 * the stored provider at call time and forwards them to newInstance, so the provider is never
 * queried when the factory is built.
 */
package com.privivio.beast.modules.login;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LoginRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LoginRepository get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static LoginRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginRepository_Factory(sharedPreferencesProvider);
  }

  /**
   * Usable without any Provider, for example to build the repository from preferences obtained
   * elsewhere.
   */
  public static LoginRepository newInstance(SharedPreferences sharedPreferences) {
    return new LoginRepository(sharedPreferences);
  }
}
