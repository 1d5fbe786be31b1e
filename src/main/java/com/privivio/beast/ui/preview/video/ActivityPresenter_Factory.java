/*
 * Dagger factory for the video preview presenter: nothing is looked up until get(), which takes a
 * SystemService from the provider and passes it to newInstance, so every get() yields a separately
 * constructed presenter.
 */
package com.privivio.beast.ui.preview.video;

import com.privivio.beast.modules.system.SystemService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the video preview presenter; a same-named class exists in the other preview package.
 */
public final class ActivityPresenter_Factory implements Factory<ActivityPresenter> {
  private final Provider<SystemService> systemServiceProvider;

  public ActivityPresenter_Factory(Provider<SystemService> systemServiceProvider) {
    this.systemServiceProvider = systemServiceProvider;
  }

  @Override
  public ActivityPresenter get() {
    return newInstance(systemServiceProvider.get());
  }

  public static ActivityPresenter_Factory create(Provider<SystemService> systemServiceProvider) {
    return new ActivityPresenter_Factory(systemServiceProvider);
  }

  public static ActivityPresenter newInstance(SystemService systemService) {
    return new ActivityPresenter(systemService);
  }
}
