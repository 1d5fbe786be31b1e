/*
 * Supplies NotificationService objects that need both an ApiService and a PhrasesService. The
 * constructor and create store the two providers unchanged, and they are read only inside get(),
 * which resolves them and delegates construction to newInstance.
 */
package com.privivio.beast.modules.notifications;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.i18n.PhrasesService;

import javax.inject.Provider;

public final class NotificationService_Factory implements Factory<NotificationService> {
  private final Provider<ApiService> apiProvider;

  private final Provider<PhrasesService> phrasesServiceProvider;

  public NotificationService_Factory(Provider<ApiService> apiProvider,
      Provider<PhrasesService> phrasesServiceProvider) {
    this.apiProvider = apiProvider;
    this.phrasesServiceProvider = phrasesServiceProvider;
  }

  @Override
  public NotificationService get() {
    // The API provider is queried first, then the phrases provider, because Java evaluates
    // arguments left to right.
    return newInstance(apiProvider.get(), phrasesServiceProvider.get());
  }

  public static NotificationService_Factory create(Provider<ApiService> apiProvider,
      Provider<PhrasesService> phrasesServiceProvider) {
    return new NotificationService_Factory(apiProvider, phrasesServiceProvider);
  }

  public static NotificationService newInstance(ApiService api, PhrasesService phrasesService) {
    return new NotificationService(api, phrasesService);
  }
}
