/*
 * Creates UserService objects that depend on an ApiService and a UriService, each reached through
 * a provider kept by the factory. Providers are read only inside get(), which resolves the API
 * service first and the URI service second, then delegates to newInstance.
 */
package com.privivio.beast.modules.user;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.common.UriService;

import javax.inject.Provider;

public final class UserService_Factory implements Factory<UserService> {
  private final Provider<ApiService> apiProvider;

  private final Provider<UriService> uriServiceProvider;

  public UserService_Factory(Provider<ApiService> apiProvider,
      Provider<UriService> uriServiceProvider) {
    this.apiProvider = apiProvider;
    this.uriServiceProvider = uriServiceProvider;
  }

  @Override
  public UserService get() {
    return newInstance(apiProvider.get(), uriServiceProvider.get());
  }

  public static UserService_Factory create(Provider<ApiService> apiProvider,
      Provider<UriService> uriServiceProvider) {
    return new UserService_Factory(apiProvider, uriServiceProvider);
  }

  /**
   * Use directly when both dependencies are already available.
   */
  public static UserService newInstance(ApiService api, UriService uriService) {
    return new UserService(api, uriService);
  }
}
