/*
 * Supplies SettingsService objects, each built around an ApiService resolved from the stored
 * provider when get() is called rather than when the factory is created.
 */
package com.privivio.beast.modules.user;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;

import javax.inject.Provider;

public final class SettingsService_Factory implements Factory<SettingsService> {
  private final Provider<ApiService> apiProvider;

  public SettingsService_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsService get() {
    // Delegates to newInstance, so both creation paths construct the service the same way.
    return newInstance(apiProvider.get());
  }

  public static SettingsService_Factory create(Provider<ApiService> apiProvider) {
    return new SettingsService_Factory(apiProvider);
  }

  public static SettingsService newInstance(ApiService api) {
    return new SettingsService(api);
  }
}
