package com.privivio.beast;

import c.c.c_2;
import c.c.d_2;

import e.a.a_2;

import f.x;

public final class ApplicationModule_ProvideOkHttpClientFactory implements c_2<x> {
  private final ApplicationModule module;

  private final a_2<x.b_2> builderProvider;

  public ApplicationModule_ProvideOkHttpClientFactory(ApplicationModule module, a_2<x.b_2> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public x get() {
    // Builds the client from a builder obtained fresh on each call; if that builder is shared,
    // settings added to it appear in every client.
    return provideOkHttpClient(module, builderProvider.get());
  }

  public static ApplicationModule_ProvideOkHttpClientFactory create(ApplicationModule module,
      a_2<x.b_2> builderProvider) {
    return new ApplicationModule_ProvideOkHttpClientFactory(module, builderProvider);
  }

  public static x provideOkHttpClient(ApplicationModule instance, x.b_2 builder) {
    // A null client from the module fails here with the message.
    return d_2.a(instance.provideOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
