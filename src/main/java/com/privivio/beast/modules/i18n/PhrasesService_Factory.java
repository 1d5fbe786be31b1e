/*
 * Supplies PhrasesService objects through Dagger's Factory interface, pulling an ApiService from
 * the held provider on each get() call and passing it to newInstance.
 */
package com.privivio.beast.modules.i18n;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;

import javax.inject.Provider;

public final class PhrasesService_Factory implements Factory<PhrasesService> {
  private final Provider<ApiService> apiProvider;

  public PhrasesService_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PhrasesService get() {
    return newInstance(apiProvider.get());
  }

  public static PhrasesService_Factory create(Provider<ApiService> apiProvider) {
    return new PhrasesService_Factory(apiProvider);
  }

  /**
   * Direct construction path for callers that already hold an ApiService and need no provider
   * lookup.
   */
  public static PhrasesService newInstance(ApiService api) {
    return new PhrasesService(api);
  }
}
