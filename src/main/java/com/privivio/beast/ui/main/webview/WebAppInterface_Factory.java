/*
 * Supplies WebAppInterface objects to the injection graph from six dependency providers held in
 * final fields. Callers obtain the factory through create or the constructor, then call get. get
 * asks every provider for a value and passes the results to newInstance, the one place the
 * WebAppInterface constructor is invoked. No field changes after construction, so one factory can
 * serve any number of get calls, each building a new WebAppInterface.
 */
package com.privivio.beast.ui.main.webview;

import android.content.Context;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.common.ExternalBrowserService;
import com.privivio.beast.modules.common.MediaTypeService;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.ui.main.MainActivityContract;

import javax.inject.Provider;

public final class WebAppInterface_Factory implements Factory<WebAppInterface> {
  private final Provider<Context> contextProvider;

  private final Provider<UriService> uriServiceProvider;

  private final Provider<ExternalBrowserService> externalBrowserServiceProvider;

  private final Provider<MediaTypeService> mediaTypeServiceProvider;

  private final Provider<MainActivityContract.Presenter> presenterProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Stores the providers without calling them; no dependency is resolved until get runs.
   */
  public WebAppInterface_Factory(
      Provider<Context> contextProvider,
      Provider<UriService> uriServiceProvider,
      Provider<ExternalBrowserService> externalBrowserServiceProvider,
      Provider<MediaTypeService> mediaTypeServiceProvider,
      Provider<MainActivityContract.Presenter> presenterProvider,
      Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.uriServiceProvider = uriServiceProvider;
    this.externalBrowserServiceProvider = externalBrowserServiceProvider;
    this.mediaTypeServiceProvider = mediaTypeServiceProvider;
    this.presenterProvider = presenterProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WebAppInterface get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order,
    // context first and apiService last. A provider that throws stops the sequence before the
    // constructor runs.
    return newInstance(
        contextProvider.get(),
        uriServiceProvider.get(),
        externalBrowserServiceProvider.get(),
        mediaTypeServiceProvider.get(),
        presenterProvider.get(),
        apiServiceProvider.get());
  }

  public static WebAppInterface_Factory create(
      Provider<Context> contextProvider,
      Provider<UriService> uriServiceProvider,
      Provider<ExternalBrowserService> externalBrowserServiceProvider,
      Provider<MediaTypeService> mediaTypeServiceProvider,
      Provider<MainActivityContract.Presenter> presenterProvider,
      Provider<ApiService> apiServiceProvider) {
    return new WebAppInterface_Factory(
        contextProvider,
        uriServiceProvider,
        externalBrowserServiceProvider,
        mediaTypeServiceProvider,
        presenterProvider,
        apiServiceProvider);
  }

  /**
   * Each parameter has a distinct type, so reordering the argument list fails to compile instead
   * of silently mis-wiring the WebAppInterface.
   */
  public static WebAppInterface newInstance(
      Context context,
      UriService uriService,
      ExternalBrowserService externalBrowserService,
      MediaTypeService mediaTypeService,
      MainActivityContract.Presenter presenter,
      ApiService apiService) {
    return new WebAppInterface(
        context,
        uriService,
        externalBrowserService,
        mediaTypeService,
        presenter,
        apiService);
  }
}
