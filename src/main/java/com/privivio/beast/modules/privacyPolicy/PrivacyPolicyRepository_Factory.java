/*
 * Builds PrivacyPolicyRepository objects on demand from SharedPreferences obtained through a
 * stored provider. get() reads the provider each time and delegates to newInstance, which calls
 * the repository's constructor.
 */
package com.privivio.beast.modules.privacyPolicy;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyPolicyRepository_Factory implements Factory<PrivacyPolicyRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PrivacyPolicyRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PrivacyPolicyRepository get() {
    // Preferences are resolved here rather than in the constructor, so creating the factory does
    // not yet need any preferences.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PrivacyPolicyRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PrivacyPolicyRepository_Factory(sharedPreferencesProvider);
  }

  public static PrivacyPolicyRepository newInstance(SharedPreferences sharedPreferences) {
    return new PrivacyPolicyRepository(sharedPreferences);
  }
}
