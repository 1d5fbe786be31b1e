/*
 * Fills the injected fields of a video preview Activity that already exists: injectMembers takes a
 * value from each provider on every call, sets the presenter through the shared base-activity
 * injector first and then writes the SystemService into the Activity's own field.
 */
package com.privivio.beast.ui.preview.video;

import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills injected fields on an already-created video preview Activity.
 */
public final class Activity_MembersInjector implements MembersInjector<Activity> {
  private final Provider<ActivityPresenter> presenterProvider;

  private final Provider<SystemService> systemServiceProvider;

  public Activity_MembersInjector(
      Provider<ActivityPresenter> presenterProvider,
      Provider<SystemService> systemServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.systemServiceProvider = systemServiceProvider;
  }

  public static MembersInjector<Activity> create(
      Provider<ActivityPresenter> presenterProvider,
      Provider<SystemService> systemServiceProvider) {
    return new Activity_MembersInjector(presenterProvider, systemServiceProvider);
  }

  @Override
  public void injectMembers(Activity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectSystemService(instance, systemServiceProvider.get());
  }

  /**
   * A plain field assignment with no check, so a null service is stored as is, and the field must
   * not be private for this class to reach it.
   */
  public static void injectSystemService(Activity instance, SystemService systemService) {
    instance.systemService = systemService;
  }
}
