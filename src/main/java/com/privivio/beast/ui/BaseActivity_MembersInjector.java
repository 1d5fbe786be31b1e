package com.privivio.beast.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of any BaseActivity. The static setter is shared by the injectors of every
 * screen, since the field belongs to this base class.
 */
public final class BaseActivity_MembersInjector<T extends BaseActivityContract.Presenter>
    implements MembersInjector<BaseActivity<T>> {
  /**
   * The provider is kept, not a presenter, so each injectMembers call asks it again.
   */
  private final Provider<T> presenterProvider;

  public BaseActivity_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BaseActivityContract.Presenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> presenterProvider) {
    return new BaseActivity_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // The provider's scope decides whether two screens get the same presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly; its protected setter makes the field protected, which this class
   * reaches from the same package.
   */
  public static <T extends BaseActivityContract.Presenter> void injectPresenter(
      BaseActivity<T> instance, T presenter) {
    instance.presenter = presenter;
  }
}
