/*
 * Supplies the notification list's ActivityPresenter to the injection graph from five providers:
 * system, notification and skins services, a web view contract View, and a UriService.
 * ActivityPresenter is not imported, so here and in newInstance it resolves to the class in this
 * package, not the like-named one under notification settings. get resolves the providers and
 * hands the values to newInstance, which calls the constructor, so each get call yields a new
 * presenter.
 */
package com.privivio.beast.ui.notification.list;

import dagger.internal.Factory;

import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.notifications.NotificationService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.ui.main.webview.WebViewContract;

import javax.inject.Provider;

public final class ActivityPresenter_Factory implements Factory<ActivityPresenter> {
  private final Provider<SystemService> systemServiceProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<SkinsService> skinsServiceProvider;

  /**
   * Despite the field name, this yields a WebViewContract.View; its value fills the constructor's
   * fourth slot.
   */
  private final Provider<WebViewContract.View> webViewClientProvider;

  private final Provider<UriService> uriServiceProvider;

  public ActivityPresenter_Factory(
      Provider<SystemService> systemServiceProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<SkinsService> skinsServiceProvider,
      Provider<WebViewContract.View> webViewClientProvider,
      Provider<UriService> uriServiceProvider) {
    this.systemServiceProvider = systemServiceProvider;
    this.notificationServiceProvider = notificationServiceProvider;
    this.skinsServiceProvider = skinsServiceProvider;
    this.webViewClientProvider = webViewClientProvider;
    this.uriServiceProvider = uriServiceProvider;
  }

  @Override
  public ActivityPresenter get() {
    // Arguments are evaluated left to right, so the system service is fetched first and the
    // UriService last. A provider that throws stops construction.
    return newInstance(
        systemServiceProvider.get(),
        notificationServiceProvider.get(),
        skinsServiceProvider.get(),
        webViewClientProvider.get(),
        uriServiceProvider.get());
  }

  public static ActivityPresenter_Factory create(
      Provider<SystemService> systemServiceProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<SkinsService> skinsServiceProvider,
      Provider<WebViewContract.View> webViewClientProvider,
      Provider<UriService> uriServiceProvider) {
    return new ActivityPresenter_Factory(
        systemServiceProvider,
        notificationServiceProvider,
        skinsServiceProvider,
        webViewClientProvider,
        uriServiceProvider);
  }

  /**
   * Builds the presenter from values already resolved, skipping the providers.
   */
  public static ActivityPresenter newInstance(
      SystemService systemService,
      NotificationService notificationService,
      SkinsService skinsService,
      WebViewContract.View webViewClient,
      UriService uriService) {
    return new ActivityPresenter(
        systemService, notificationService, skinsService, webViewClient, uriService);
  }
}
