/*
 * Assigns Injector's token repository and push notification converter, either from providers held
 * by an instance or through static methods that take ready-made values.
 */
package com.privivio.beast;

import dagger.MembersInjector;

import com.privivio.beast.modules.notifications.PushNotificationConverter;
import com.privivio.beast.modules.notifications.TokenRepository;

import javax.inject.Provider;

public final class Injector_MembersInjector implements MembersInjector<Injector> {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<PushNotificationConverter> pushNotificationConverterProvider;

  public Injector_MembersInjector(
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<PushNotificationConverter> pushNotificationConverterProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.pushNotificationConverterProvider = pushNotificationConverterProvider;
  }

  public static MembersInjector<Injector> create(
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<PushNotificationConverter> pushNotificationConverterProvider) {
    return new Injector_MembersInjector(tokenRepositoryProvider, pushNotificationConverterProvider);
  }

  /**
   * Reads both providers on every call, token repository first; whether the objects are shared
   * depends on the providers passed to create.
   */
  @Override
  public void injectMembers(Injector instance) {
    injectTokenRepository(instance, tokenRepositoryProvider.get());
    injectPushNotificationConverter(instance, pushNotificationConverterProvider.get());
  }

  /**
   * Writes the field directly, so Injector's field must be visible within this package;
   * DaggerApplicationComponent calls this static form with values from its own providers.
   */
  public static void injectTokenRepository(
      Injector instance, TokenRepository tokenRepository) {
    instance.tokenRepository = tokenRepository;
  }

  public static void injectPushNotificationConverter(
      Injector instance, PushNotificationConverter pushNotificationConverter) {
    instance.pushNotificationConverter = pushNotificationConverter;
  }
}
