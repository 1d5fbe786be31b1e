/*
 * Fills the injected fields of a privacy policy Activity after it is created: injectMembers first
 * sets the presenter through the base-activity injector, then stores the privacy policy service in
 * the Activity's own field, taking a new value from each provider per call.
 */
package com.privivio.beast.ui.privacyPolicy;

import com.privivio.beast.modules.privacyPolicy.PrivacyPolicyService;
import com.privivio.beast.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills injected fields on an already-created privacy policy Activity.
 */
public final class Activity_MembersInjector implements MembersInjector<Activity> {
  private final Provider<ActivityPresenter> presenterProvider;

  private final Provider<PrivacyPolicyService> privacyPolicyServiceProvider;

  public Activity_MembersInjector(
      Provider<ActivityPresenter> presenterProvider,
      Provider<PrivacyPolicyService> privacyPolicyServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.privacyPolicyServiceProvider = privacyPolicyServiceProvider;
  }

  public static MembersInjector<Activity> create(
      Provider<ActivityPresenter> presenterProvider,
      Provider<PrivacyPolicyService> privacyPolicyServiceProvider) {
    return new Activity_MembersInjector(presenterProvider, privacyPolicyServiceProvider);
  }

  @Override
  public void injectMembers(Activity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPrivacyPolicyService(instance, privacyPolicyServiceProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private; whatever is passed, null
   * included, is stored without a check.
   */
  public static void injectPrivacyPolicyService(
      Activity instance, PrivacyPolicyService privacyPolicyService) {
    instance.privacyPolicyService = privacyPolicyService;
  }
}
