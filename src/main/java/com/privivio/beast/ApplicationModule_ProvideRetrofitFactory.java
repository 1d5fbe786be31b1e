/*
 * Supplies a Retrofit.Builder, not a finished Retrofit, by resolving an OkHttpClient and a Jackson
 * ObjectMapper and passing both to the application module. It joins the HTTP client chain to the
 * mapper factory's output, and callers finish the builder themselves.
 */
package com.privivio.beast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit.Builder> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Java evaluates arguments left to right, so the client is resolved before the mapper; each
    // call resolves both again.
    return provideRetrofit(module, okHttpClientProvider.get(), objectMapperProvider.get());
  }

  public static ApplicationModule_ProvideRetrofitFactory create(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new ApplicationModule_ProvideRetrofitFactory(module, okHttpClientProvider, objectMapperProvider);
  }

  public static Retrofit.Builder provideRetrofit(ApplicationModule instance, OkHttpClient okHttpClient,
      ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, objectMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
