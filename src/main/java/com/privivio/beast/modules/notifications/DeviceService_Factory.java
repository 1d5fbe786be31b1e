/*
 * Builds DeviceService objects from two dependencies, a TokenRepository and an ApiService, each
 * kept behind its own provider. get() resolves both providers and passes the results to
 * newInstance in the order the DeviceService constructor takes them.
 */
package com.privivio.beast.modules.notifications;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;

import javax.inject.Provider;

public final class DeviceService_Factory implements Factory<DeviceService> {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<ApiService> apiProvider;

  public DeviceService_Factory(
      Provider<TokenRepository> tokenRepositoryProvider, Provider<ApiService> apiProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DeviceService get() {
    // Java evaluates arguments left to right, so the token repository is resolved before the API
    // client.
    return newInstance(tokenRepositoryProvider.get(), apiProvider.get());
  }

  public static DeviceService_Factory create(
      Provider<TokenRepository> tokenRepositoryProvider, Provider<ApiService> apiProvider) {
    return new DeviceService_Factory(tokenRepositoryProvider, apiProvider);
  }

  public static DeviceService newInstance(
      TokenRepository tokenRepository, ApiService api) {
    return new DeviceService(tokenRepository, api);
  }
}
