/*
 * Supplies WebChromeClient objects to the injection graph from seven providers. Among them are two
 * separate presenters, one from the main activity contract and one from the web view contract,
 * plus a fullscreen component. The constructor and create only store the providers. get resolves
 * them all and routes the values through newInstance to the WebChromeClient constructor, so each
 * get call builds a new client and nothing is kept between calls except what the providers
 * themselves return.
 */
package com.privivio.beast.ui.main.webview;

import android.content.Context;

import dagger.internal.Factory;

import com.privivio.beast.modules.common.ExternalBrowserService;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.file.FileChooserService;
import com.privivio.beast.ui.main.MainActivityContract;

import javax.inject.Provider;

public final class WebChromeClient_Factory implements Factory<WebChromeClient> {
  private final Provider<FileChooserService> fileChooserServiceProvider;

  private final Provider<UriService> uriServiceProvider;

  private final Provider<MainActivityContract.Presenter> mainActivityPresenterProvider;

  /**
   * This is distinct from mainActivityPresenterProvider: it yields the web view contract's
   * presenter, and the two fill separate constructor slots.
   */
  private final Provider<WebViewContract.Presenter> webViewPresenterProvider;

  private final Provider<FullscreenViewComponent> fullscreenViewComponentProvider;

  private final Provider<ExternalBrowserService> externalBrowserServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps the seven providers unresolved; nothing is fetched here, so creating the factory has no
   * effect on the dependencies.
   */
  public WebChromeClient_Factory(
      Provider<FileChooserService> fileChooserServiceProvider,
      Provider<UriService> uriServiceProvider,
      Provider<MainActivityContract.Presenter> mainActivityPresenterProvider,
      Provider<WebViewContract.Presenter> webViewPresenterProvider,
      Provider<FullscreenViewComponent> fullscreenViewComponentProvider,
      Provider<ExternalBrowserService> externalBrowserServiceProvider,
      Provider<Context> contextProvider) {
    this.fileChooserServiceProvider = fileChooserServiceProvider;
    this.uriServiceProvider = uriServiceProvider;
    this.mainActivityPresenterProvider = mainActivityPresenterProvider;
    this.webViewPresenterProvider = webViewPresenterProvider;
    this.fullscreenViewComponentProvider = fullscreenViewComponentProvider;
    this.externalBrowserServiceProvider = externalBrowserServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebChromeClient get() {
    // Providers are called left to right in parameter order, fileChooserService first and context
    // last. A throwing provider stops the sequence, and no WebChromeClient is built.
    return newInstance(
        fileChooserServiceProvider.get(),
        uriServiceProvider.get(),
        mainActivityPresenterProvider.get(),
        webViewPresenterProvider.get(),
        fullscreenViewComponentProvider.get(),
        externalBrowserServiceProvider.get(),
        contextProvider.get());
  }

  public static WebChromeClient_Factory create(
      Provider<FileChooserService> fileChooserServiceProvider,
      Provider<UriService> uriServiceProvider,
      Provider<MainActivityContract.Presenter> mainActivityPresenterProvider,
      Provider<WebViewContract.Presenter> webViewPresenterProvider,
      Provider<FullscreenViewComponent> fullscreenViewComponentProvider,
      Provider<ExternalBrowserService> externalBrowserServiceProvider,
      Provider<Context> contextProvider) {
    return new WebChromeClient_Factory(
        fileChooserServiceProvider,
        uriServiceProvider,
        mainActivityPresenterProvider,
        webViewPresenterProvider,
        fullscreenViewComponentProvider,
        externalBrowserServiceProvider,
        contextProvider);
  }

  /**
   * Lets a caller build the client from values already in hand. Because every parameter type
   * differs, a reordered call fails to compile rather than mixing up the two presenters.
   */
  public static WebChromeClient newInstance(
      FileChooserService fileChooserService,
      UriService uriService,
      MainActivityContract.Presenter mainActivityPresenter,
      WebViewContract.Presenter webViewPresenter,
      FullscreenViewComponent fullscreenViewComponent,
      ExternalBrowserService externalBrowserService,
      Context context) {
    return new WebChromeClient(
        fileChooserService,
        uriService,
        mainActivityPresenter,
        webViewPresenter,
        fullscreenViewComponent,
        externalBrowserService,
        context);
  }
}
