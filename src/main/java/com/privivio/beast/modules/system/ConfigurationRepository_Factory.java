/*
 * Creates ConfigurationRepository objects that need both a Context and SharedPreferences. Each
 * dependency sits behind its own provider, stored as given. get() resolves the Context provider
 * first, then the preferences provider, and passes both to newInstance, which constructs the
 * repository.
 */
package com.privivio.beast.modules.system;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationRepository_Factory implements Factory<ConfigurationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ConfigurationRepository_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ConfigurationRepository get() {
    // Both providers are queried on every call, so each returned repository is a separate object.
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static ConfigurationRepository_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ConfigurationRepository_Factory(contextProvider, sharedPreferencesProvider);
  }

  public static ConfigurationRepository newInstance(Context context,
      SharedPreferences sharedPreferences) {
    return new ConfigurationRepository(context, sharedPreferences);
  }
}
