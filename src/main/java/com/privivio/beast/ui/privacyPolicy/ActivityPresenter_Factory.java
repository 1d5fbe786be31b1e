/*
 * Dagger factory for the privacy policy presenter: create() and the constructor only keep the
 * three providers, and get() asks the system, privacy policy and skins providers for one value
 * each, in that order, then newInstance passes them to the presenter's constructor in the same
 * order.
 */
package com.privivio.beast.ui.privacyPolicy;

import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.privacyPolicy.PrivacyPolicyService;
import com.privivio.beast.modules.system.SystemService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the privacy policy presenter.
 */
public final class ActivityPresenter_Factory implements Factory<ActivityPresenter> {
  private final Provider<SystemService> systemServiceProvider;

  private final Provider<PrivacyPolicyService> privacyPolicyServiceProvider;

  private final Provider<SkinsService> skinsServiceProvider;

  public ActivityPresenter_Factory(
      Provider<SystemService> systemServiceProvider,
      Provider<PrivacyPolicyService> privacyPolicyServiceProvider,
      Provider<SkinsService> skinsServiceProvider) {
    this.systemServiceProvider = systemServiceProvider;
    this.privacyPolicyServiceProvider = privacyPolicyServiceProvider;
    this.skinsServiceProvider = skinsServiceProvider;
  }

  @Override
  public ActivityPresenter get() {
    // Each call resolves all three providers again and builds a new presenter, so a caller that
    // needs one shared presenter has to keep the result itself.
    return newInstance(
        systemServiceProvider.get(), privacyPolicyServiceProvider.get(), skinsServiceProvider.get());
  }

  public static ActivityPresenter_Factory create(
      Provider<SystemService> systemServiceProvider,
      Provider<PrivacyPolicyService> privacyPolicyServiceProvider,
      Provider<SkinsService> skinsServiceProvider) {
    return new ActivityPresenter_Factory(
        systemServiceProvider, privacyPolicyServiceProvider, skinsServiceProvider);
  }

  public static ActivityPresenter newInstance(
      SystemService systemService,
      PrivacyPolicyService privacyPolicyService,
      SkinsService skinsService) {
    return new ActivityPresenter(systemService, privacyPolicyService, skinsService);
  }
}
