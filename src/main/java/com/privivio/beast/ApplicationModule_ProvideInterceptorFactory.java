package com.privivio.beast;

import android.content.Context;

import c.c.b_2;
import c.c.c_2;
import c.c.d_2;

import com.privivio.beast.modules.system.SystemService;

import e.a.a_2;

import f.u;

public final class ApplicationModule_ProvideInterceptorFactory implements c_2<u> {
  private final ApplicationModule module;

  private final a_2<SystemService> systemServiceProvider;

  private final a_2<Context> contextProvider;

  public ApplicationModule_ProvideInterceptorFactory(ApplicationModule module, a_2<SystemService> systemServiceProvider, a_2<Context> contextProvider) {
    this.module = module;
    this.systemServiceProvider = systemServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public u get() {
    // The system service is passed as a lazy wrapper built by b_2.a, so it is not created here;
    // only the context is resolved at once.
    return provideInterceptor(module, b_2.a(systemServiceProvider), contextProvider.get());
  }

  public static ApplicationModule_ProvideInterceptorFactory create(ApplicationModule module, a_2<SystemService> systemServiceProvider, a_2<Context> contextProvider) {
    return new ApplicationModule_ProvideInterceptorFactory(module, systemServiceProvider, contextProvider);
  }

  /**
   * Static so other generated code can call the module method directly; it wraps the result of
   * instance.provideInterceptor.
   */
  public static u provideInterceptor(ApplicationModule instance, c.a_2<SystemService> systemService, Context context) {
    // A null result from the module fails here with this message instead of later in the builder.
    return d_2.a(instance.provideInterceptor(systemService, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
