/*
 * Creates PushNotificationConverter objects from a Jackson ObjectMapper and a SystemService, each
 * reached through a provider. Nothing is resolved when the factory is built; every get() call
 * pulls the current mapper and system service and hands them to newInstance, which calls the
 * converter's constructor.
 */
package com.privivio.beast.modules.notifications;

import dagger.internal.Factory;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.privivio.beast.modules.system.SystemService;

import javax.inject.Provider;

public final class PushNotificationConverter_Factory implements Factory<PushNotificationConverter> {
  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<SystemService> systemServiceProvider;

  public PushNotificationConverter_Factory(Provider<ObjectMapper> objectMapperProvider,
      Provider<SystemService> systemServiceProvider) {
    this.objectMapperProvider = objectMapperProvider;
    this.systemServiceProvider = systemServiceProvider;
  }

  @Override
  public PushNotificationConverter get() {
    // The object mapper is resolved before the system service, matching the parameter order.
    return newInstance(objectMapperProvider.get(), systemServiceProvider.get());
  }

  public static PushNotificationConverter_Factory create(
      Provider<ObjectMapper> objectMapperProvider, Provider<SystemService> systemServiceProvider) {
    return new PushNotificationConverter_Factory(objectMapperProvider, systemServiceProvider);
  }

  /**
   * Lets callers skip the providers when both dependencies are already in hand.
   */
  public static PushNotificationConverter newInstance(ObjectMapper objectMapper,
      SystemService systemService) {
    return new PushNotificationConverter(objectMapper, systemService);
  }
}
