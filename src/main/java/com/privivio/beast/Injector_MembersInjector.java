package com.privivio.beast;

import c.b_2;

import com.privivio.beast.modules.notifications.PushNotificationConverter;
import com.privivio.beast.modules.notifications.TokenRepository;

import e.a.a_2;

/**
 * Sets Injector's two fields from providers. The static setters are what the component calls;
 * injectMembers is the provider-based path for callers holding this object.
 */
public final class Injector_MembersInjector implements b_2<Injector> {
  private final a_2<TokenRepository> tokenRepositoryProvider;

  private final a_2<PushNotificationConverter> pushNotificationConverterProvider;

  public Injector_MembersInjector(
      a_2<TokenRepository> tokenRepositoryProvider,
      a_2<PushNotificationConverter> pushNotificationConverterProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.pushNotificationConverterProvider = pushNotificationConverterProvider;
  }

  public static b_2<Injector> create(
      a_2<TokenRepository> tokenRepositoryProvider,
      a_2<PushNotificationConverter> pushNotificationConverterProvider) {
    return new Injector_MembersInjector(tokenRepositoryProvider, pushNotificationConverterProvider);
  }

  @Override
  public void injectMembers(Injector instance) {
    injectTokenRepository(instance, tokenRepositoryProvider.get());
    injectPushNotificationConverter(instance, pushNotificationConverterProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private.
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
