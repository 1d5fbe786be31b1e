/*
 * Produces LoginService objects, each wired to a LoginRepository taken from the held provider.
 * create and the constructor only store that provider, and the repository is fetched lazily when
 * get() runs.
 */
package com.privivio.beast.modules.login;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginService_Factory implements Factory<LoginService> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginService_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginService get() {
    // Each call constructs a fresh LoginService.
    return newInstance(loginRepositoryProvider.get());
  }

  public static LoginService_Factory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginService_Factory(loginRepositoryProvider);
  }

  public static LoginService newInstance(LoginRepository loginRepository) {
    return new LoginService(loginRepository);
  }
}
