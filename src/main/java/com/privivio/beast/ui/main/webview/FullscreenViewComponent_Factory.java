/*
 * Supplies FullscreenViewComponent objects to the injection graph. get pulls a Context from the
 * stored provider and passes it to newInstance, which runs the constructor, so each get call
 * returns a new component.
 */
package com.privivio.beast.ui.main.webview;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullscreenViewComponent_Factory implements Factory<FullscreenViewComponent> {
  private final Provider<Context> contextProvider;

  public FullscreenViewComponent_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FullscreenViewComponent get() {
    return newInstance(contextProvider.get());
  }

  public static FullscreenViewComponent_Factory create(Provider<Context> contextProvider) {
    return new FullscreenViewComponent_Factory(contextProvider);
  }

  /**
   * Constructs the component directly from a Context already in hand, skipping the provider.
   */
  public static FullscreenViewComponent newInstance(Context context) {
    return new FullscreenViewComponent(context);
  }
}
