/*
 * Supplies an OkHttp Interceptor by passing the application module a SystemService that is
 * resolved lazily and an Android Context, and rejects a null result. Callers can use the static
 * provideInterceptor directly with ready arguments, while get() first resolves those arguments
 * from the stored providers.
 */
package com.privivio.beast;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.privivio.beast.modules.system.SystemService;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ApplicationModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private final ApplicationModule module;

  /**
   * This provider is only read through a DoubleCheck.lazy wrapper, never through a direct get() in
   * this class.
   */
  private final Provider<SystemService> systemServiceProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideInterceptorFactory(ApplicationModule module, Provider<SystemService> systemServiceProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.systemServiceProvider = systemServiceProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks the module again and keeps no result, so any reuse of the interceptor depends
   * on how this factory is wrapped.
   */
  @Override
  public Interceptor get() {
    // The system service is passed as a lazy wrapper built by DoubleCheck.lazy, so it is not created here;
    // only the context is resolved at once.
    return provideInterceptor(module, DoubleCheck.lazy(systemServiceProvider), contextProvider.get());
  }

  public static ApplicationModule_ProvideInterceptorFactory create(ApplicationModule module, Provider<SystemService> systemServiceProvider, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideInterceptorFactory(module, systemServiceProvider, contextProvider);
  }

  public static Interceptor provideInterceptor(ApplicationModule instance, dagger.Lazy<SystemService> systemService, Context context) {
    return Preconditions.checkNotNull(instance.provideInterceptor(systemService, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
