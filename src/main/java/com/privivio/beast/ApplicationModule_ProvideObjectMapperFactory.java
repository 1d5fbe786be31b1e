/*
 * Supplies a Jackson ObjectMapper from the application module with no other dependencies; both
 * get() and the static provideObjectMapper reach the same module method.
 */
package com.privivio.beast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class ApplicationModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideObjectMapperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return provideObjectMapper(module);
  }

  public static ApplicationModule_ProvideObjectMapperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideObjectMapperFactory(module);
  }

  /**
   * A null mapper from the module fails here at once with a NullPointerException, not later where
   * the mapper is used.
   */
  public static ObjectMapper provideObjectMapper(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
