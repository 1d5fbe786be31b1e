/*
 * Supplies WebViewClient objects to the injection graph. get resolves a UriService and then the
 * web view contract's presenter from the stored providers, and newInstance passes them to the
 * constructor, giving a new client on each call.
 */
package com.privivio.beast.ui.main.webview;

import dagger.internal.Factory;

import com.privivio.beast.modules.common.UriService;

import javax.inject.Provider;

public final class WebViewClient_Factory implements Factory<WebViewClient> {
  private final Provider<UriService> uriServiceProvider;

  private final Provider<WebViewContract.Presenter> presenterProvider;

  public WebViewClient_Factory(
      Provider<UriService> uriServiceProvider,
      Provider<WebViewContract.Presenter> presenterProvider) {
    this.uriServiceProvider = uriServiceProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WebViewClient get() {
    return newInstance(uriServiceProvider.get(), presenterProvider.get());
  }

  public static WebViewClient_Factory create(
      Provider<UriService> uriServiceProvider,
      Provider<WebViewContract.Presenter> presenterProvider) {
    return new WebViewClient_Factory(uriServiceProvider, presenterProvider);
  }

  /**
   * Builds the client directly from resolved values, bypassing the providers; the two parameter
   * types differ, so swapping them will not compile.
   */
  public static WebViewClient newInstance(
      UriService uriService, WebViewContract.Presenter presenter) {
    return new WebViewClient(uriService, presenter);
  }
}
