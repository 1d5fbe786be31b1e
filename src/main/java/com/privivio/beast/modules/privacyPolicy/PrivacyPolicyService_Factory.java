/*
 * Produces PrivacyPolicyService objects, each handed a PrivacyPolicyRepository fetched from the
 * held provider when get() runs. create merely wraps the constructor, and newInstance performs the
 * actual construction.
 */
package com.privivio.beast.modules.privacyPolicy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyPolicyService_Factory implements Factory<PrivacyPolicyService> {
  private final Provider<PrivacyPolicyRepository> repositoryProvider;

  public PrivacyPolicyService_Factory(Provider<PrivacyPolicyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivacyPolicyService get() {
    return newInstance(repositoryProvider.get());
  }

  public static PrivacyPolicyService_Factory create(
      Provider<PrivacyPolicyRepository> repositoryProvider) {
    return new PrivacyPolicyService_Factory(repositoryProvider);
  }

  /**
   * Bypasses the provider entirely for callers supplying their own repository.
   */
  public static PrivacyPolicyService newInstance(PrivacyPolicyRepository repository) {
    return new PrivacyPolicyService(repository);
  }
}
