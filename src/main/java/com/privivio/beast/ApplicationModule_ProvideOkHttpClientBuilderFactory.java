package com.privivio.beast;

import c.c.c_2;
import c.c.d_2;

import e.a.a_2;

import f.u;
import f.x;

public final class ApplicationModule_ProvideOkHttpClientBuilderFactory implements c_2<x.b_2> {
  private final ApplicationModule module;

  private final a_2<u> interceptorProvider;

  public ApplicationModule_ProvideOkHttpClientBuilderFactory(ApplicationModule module, a_2<u> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public x.b_2 get() {
    // The interceptor is fetched from its provider on every call, before the module builds the
    // client builder.
    return provideOkHttpClientBuilder(module, interceptorProvider.get());
  }

  public static ApplicationModule_ProvideOkHttpClientBuilderFactory create(ApplicationModule module, a_2<u> interceptorProvider) {
    return new ApplicationModule_ProvideOkHttpClientBuilderFactory(module, interceptorProvider);
  }

  /**
   * Takes a resolved interceptor, so callers outside the graph can pass their own.
   */
  public static x.b_2 provideOkHttpClientBuilder(ApplicationModule instance, u interceptor) {
    // The module must not return null; d_2.a turns a null builder into an immediate failure.
    return d_2.a(instance.provideOkHttpClientBuilder(interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
