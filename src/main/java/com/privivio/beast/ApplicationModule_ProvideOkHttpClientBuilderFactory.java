/*
 * Supplies an OkHttpClient.Builder by resolving an Interceptor from its provider and passing it to
 * the application module. The type it returns is the input the OkHttpClient factory asks for, so
 * it links the interceptor to the client.
 */
package com.privivio.beast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final ApplicationModule module;

  private final Provider<Interceptor> interceptorProvider;

  public ApplicationModule_ProvideOkHttpClientBuilderFactory(ApplicationModule module, Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  /**
   * The interceptor is resolved before the module is called, and each call resolves it and asks
   * the module again; this class caches nothing.
   */
  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpClientBuilder(module, interceptorProvider.get());
  }

  public static ApplicationModule_ProvideOkHttpClientBuilderFactory create(ApplicationModule module, Provider<Interceptor> interceptorProvider) {
    return new ApplicationModule_ProvideOkHttpClientBuilderFactory(module, interceptorProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(ApplicationModule instance, Interceptor interceptor) {
    // The module must not return null; Preconditions.checkNotNull turns a null builder into an immediate failure.
    return Preconditions.checkNotNull(instance.provideOkHttpClientBuilder(interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
