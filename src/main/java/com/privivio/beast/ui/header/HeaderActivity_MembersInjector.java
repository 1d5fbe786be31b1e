/*
 * Fills the dependency fields of a HeaderActivity after the activity object already exists.
 * injectMembers takes one value from each of four providers and writes them into the presenter
 * field and the skins, system and user service fields. The presenter is set through
 * BaseActivity_MembersInjector. The three service fields are set by this class's own static
 * setters, which MainActivity_MembersInjector also calls for its subclass.
 */
package com.privivio.beast.ui.header;

import dagger.MembersInjector;

import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.modules.user.UserService;
import com.privivio.beast.ui.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * T lets one injector serve activities with any presenter type, as long as the presenter provider
 * yields that same T.
 */
public final class HeaderActivity_MembersInjector<T extends HeaderActivityContract.Presenter>
    implements MembersInjector<HeaderActivity<T>> {
  private final Provider<T> presenterProvider;

  private final Provider<SkinsService> skinsServiceProvider;

  private final Provider<SystemService> systemServiceProvider;

  private final Provider<UserService> userServiceProvider;

  public HeaderActivity_MembersInjector(
      Provider<T> presenterProvider,
      Provider<SkinsService> skinsServiceProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<UserService> userServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.skinsServiceProvider = skinsServiceProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static <T extends HeaderActivityContract.Presenter> MembersInjector<HeaderActivity<T>>
      create(
          Provider<T> presenterProvider,
          Provider<SkinsService> skinsServiceProvider,
          Provider<SystemService> systemServiceProvider,
          Provider<UserService> userServiceProvider) {
    return new HeaderActivity_MembersInjector<T>(
        presenterProvider, skinsServiceProvider, systemServiceProvider, userServiceProvider);
  }

  /**
   * Each call asks every provider for a value, in the order presenter, skins, system, user.
   * Whether those values are new objects or shared ones depends on the providers given to the
   * constructor.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void injectMembers(HeaderActivity<T> instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectSkinsService(instance, skinsServiceProvider.get());
    injectSystemService(instance, systemServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Writes the field directly, so skinsService on HeaderActivity must stay visible to this class.
   * Renaming the field or making it private breaks this setter and its caller in
   * MainActivity_MembersInjector.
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
