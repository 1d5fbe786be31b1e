package com.privivio.beast;

import c.c.c_2;
import c.c.d_2;

import com.fasterxml.jackson.databind.ObjectMapper;

import e.a.a_2;

import f.x;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRetrofitFactory implements c_2<Retrofit.Builder> {
  private final ApplicationModule module;

  private final a_2<x> okHttpClientProvider;

  private final a_2<ObjectMapper> objectMapperProvider;

  public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module, a_2<x> okHttpClientProvider, a_2<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The client is resolved before the object mapper, then both go to the module, which returns a
    // Retrofit builder, not a built Retrofit instance.
    return provideRetrofit(module, okHttpClientProvider.get(), objectMapperProvider.get());
  }

  public static ApplicationModule_ProvideRetrofitFactory create(ApplicationModule module, a_2<x> okHttpClientProvider, a_2<ObjectMapper> objectMapperProvider) {
    return new ApplicationModule_ProvideRetrofitFactory(module, okHttpClientProvider, objectMapperProvider);
  }

  /**
   * Static entry point; the builder it yields still needs whatever the module leaves unset before
   * build.
   */
  public static Retrofit.Builder provideRetrofit(ApplicationModule instance, x okHttpClient,
      ObjectMapper objectMapper) {
    // A null builder from the module is rejected with this message.
    return d_2.a(instance.provideRetrofit(okHttpClient, objectMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
