/*
 * Produces ToolService objects through Dagger's Factory interface. get() looks up an ApiService
 * from the held provider and passes it to newInstance, creating a new service on every call.
 */
package com.privivio.beast.modules.user;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;

import javax.inject.Provider;

public final class ToolService_Factory implements Factory<ToolService> {
  private final Provider<ApiService> apiProvider;

  public ToolService_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ToolService get() {
    return newInstance(apiProvider.get());
  }

  public static ToolService_Factory create(Provider<ApiService> apiProvider) {
    return new ToolService_Factory(apiProvider);
  }

  public static ToolService newInstance(ApiService api) {
    return new ToolService(api);
  }
}
