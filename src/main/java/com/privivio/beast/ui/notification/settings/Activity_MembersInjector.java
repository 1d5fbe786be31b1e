/*
 * Fills the injectable fields of the settings package's Activity. injectMembers sets the presenter
 * through the base activity's injector before it sets the icon service. Each value is pulled from
 * its provider on every injection.
 */
package com.privivio.beast.ui.notification.settings;

import dagger.MembersInjector;

import com.privivio.beast.modules.common.IconService;
import com.privivio.beast.ui.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class Activity_MembersInjector implements MembersInjector<Activity> {
  private final Provider<ActivityPresenter> presenterProvider;

  private final Provider<IconService> iconServiceProvider;

  public Activity_MembersInjector(
      Provider<ActivityPresenter> presenterProvider,
      Provider<IconService> iconServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.iconServiceProvider = iconServiceProvider;
  }

  public static MembersInjector<Activity> create(
      Provider<ActivityPresenter> presenterProvider,
      Provider<IconService> iconServiceProvider) {
    return new Activity_MembersInjector(presenterProvider, iconServiceProvider);
  }

  @Override
  public void injectMembers(Activity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectIconService(instance, iconServiceProvider.get());
  }

  /**
   * Assigns the field directly, so Activity's iconService must remain accessible from this
   * package; a private field would not compile here.
   */
  public static void injectIconService(Activity instance, IconService iconService) {
    instance.iconService = iconService;
  }
}
