/*
 * Injects fields into this package's Activity after the Activity exists. injectMembers first sets
 * the presenter through the base activity's injector, then sets the icon service. Each value is
 * fetched from its provider at injection time.
 */
package com.privivio.beast.ui.notification.list;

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
   * Writes the field directly, so iconService on Activity must stay visible to this package.
   * Renaming it or making it private breaks this assignment.
   */
  public static void injectIconService(Activity instance, IconService iconService) {
    instance.iconService = iconService;
  }
}
