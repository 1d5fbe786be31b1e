package com.privivio.beast.ui.header;

import c.b_2;

import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.modules.user.UserService;
import com.privivio.beast.ui.BaseActivity_MembersInjector;

import e.a.a_2;

/**
 * Injects fields into a HeaderActivity from one provider per dependency. The presenter type T
 * stays generic so subclasses with their own presenter can reuse the static inject methods.
 */
public final class HeaderActivity_MembersInjector<T extends HeaderActivityContract.Presenter>
    implements b_2<HeaderActivity<T>> {
  private final a_2<T> presenterProvider;

  private final a_2<SkinsService> skinsServiceProvider;

  private final a_2<SystemService> systemServiceProvider;

  private final a_2<UserService> userServiceProvider;

  public HeaderActivity_MembersInjector(
      a_2<T> presenterProvider,
      a_2<SkinsService> skinsServiceProvider,
      a_2<SystemService> systemServiceProvider,
      a_2<UserService> userServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.skinsServiceProvider = skinsServiceProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static <T extends HeaderActivityContract.Presenter> b_2<HeaderActivity<T>>
      create(
          a_2<T> presenterProvider,
          a_2<SkinsService> skinsServiceProvider,
          a_2<SystemService> systemServiceProvider,
          a_2<UserService> userServiceProvider) {
    return new HeaderActivity_MembersInjector<T>(
        presenterProvider, skinsServiceProvider, systemServiceProvider, userServiceProvider);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void injectMembers(HeaderActivity<T> instance) {
    // The presenter goes in through the base activity's injector because the field belongs to the
    // base class. Each provider is asked once per call, so a new activity gets whatever instance
    // its provider hands out.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectSkinsService(instance, skinsServiceProvider.get());
    injectSystemService(instance, systemServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Assigns the field directly. The field must therefore be visible within this package, so it
   * cannot be private.
   */
  public static <T extends HeaderActivityContract.Presenter> void injectSkinsService(
      HeaderActivity<T> instance, SkinsService skinsService) {
    instance.skinsService = skinsService;
  }

  public static <T extends HeaderActivityContract.Presenter> void injectSystemService(
      HeaderActivity<T> instance, SystemService systemService) {
    instance.systemService = systemService;
  }

  public static <T extends HeaderActivityContract.Presenter> void injectUserService(
      HeaderActivity<T> instance, UserService userService) {
    instance.userService = userService;
  }
}
