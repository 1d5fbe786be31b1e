/*
 * Supplies TokenRepository objects that wrap SharedPreferences. The factory holds only a provider,
 * and on every call get() resolves preferences from it and builds a new repository through
 * newInstance.
 */
package com.privivio.beast.modules.notifications;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRepository_Factory implements Factory<TokenRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TokenRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TokenRepository get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static TokenRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TokenRepository_Factory(sharedPreferencesProvider);
  }

  /**
   * Static, so it can build the repository from given preferences with no factory instance.
   */
  public static TokenRepository newInstance(SharedPreferences sharedPreferences) {
    return new TokenRepository(sharedPreferences);
  }
}
