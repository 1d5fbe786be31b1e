package com.privivio.beast;

import c.c.c_2;
import c.c.d_2;

public final class ApplicationModule_ProvidesApplicationFactory implements c_2<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // No dependencies; the module alone supplies the Application.
    return providesApplication(module);
  }

  public static ApplicationModule_ProvidesApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesApplicationFactory(module);
  }

  public static Application providesApplication(ApplicationModule instance) {
    // The module must return a non-null Application or this call fails.
    return d_2.a(instance.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
