/*
 * Builds SystemService objects from three dependencies: a Context, a ConfigurationRepository and
 * an ApiService, each behind its own provider. get() resolves them in that order and forwards them
 * to newInstance, which creates a new service on every call.
 */
package com.privivio.beast.modules.system;

import android.content.Context;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;

import javax.inject.Provider;

public final class SystemService_Factory implements Factory<SystemService> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ApiService> apiProvider;

  public SystemService_Factory(Provider<Context> contextProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ApiService> apiProvider) {
    this.contextProvider = contextProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SystemService get() {
    // The argument order must match the parameters of newInstance; the three providers are
    // resolved left to right.
    return newInstance(contextProvider.get(), configurationRepositoryProvider.get(), apiProvider.get());
  }

  public static SystemService_Factory create(Provider<Context> contextProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ApiService> apiProvider) {
    return new SystemService_Factory(contextProvider, configurationRepositoryProvider, apiProvider);
  }

  /**
   * Takes already resolved dependencies, so code can build the service without any providers.
   */
  public static SystemService newInstance(Context context,
      ConfigurationRepository configurationRepository, ApiService api) {
    return new SystemService(context, configurationRepository, api);
  }
}
