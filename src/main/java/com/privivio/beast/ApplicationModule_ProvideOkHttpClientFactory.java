/*
 * Turns an OkHttpClient.Builder taken from its provider into an OkHttpClient through the
 * application module, and fails fast if the module returns null. The builder type it needs is the
 * one the builder factory supplies.
 */
package com.privivio.beast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public ApplicationModule_ProvideOkHttpClientFactory(ApplicationModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // Because the builder is resolved before the module runs, a failure while building it surfaces
    // from this get().
    return provideOkHttpClient(module, builderProvider.get());
  }

  public static ApplicationModule_ProvideOkHttpClientFactory create(ApplicationModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new ApplicationModule_ProvideOkHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApplicationModule instance, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
