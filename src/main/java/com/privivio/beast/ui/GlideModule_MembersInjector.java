/*
 * Dagger members injector for GlideModule. create wraps a provider in a new injector, and
 * injectMembers takes a client from that provider. The static injectOkHttpClient then writes the
 * client into the module's field.
 */
package com.privivio.beast.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Sets the HTTP client through which the Glide module loads images.
 */
public final class GlideModule_MembersInjector implements MembersInjector<GlideModule> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public GlideModule_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<GlideModule> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new GlideModule_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(GlideModule instance) {
    // Calls get() once per injection; whether repeated calls share one client depends on the
    // provider's scope.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(GlideModule instance, OkHttpClient okHttpClient) {
    // A direct field write, so the field must be visible from this package.
    instance.okHttpClient = okHttpClient;
  }
}
