/*
 * Supplies the notification settings ActivityPresenter to the injection graph, using the same five
 * provider types as the list screen's factory. Since ActivityPresenter is not imported, the name
 * binds to the class in this settings package. The constructor and create only store the
 * providers. get resolves every one and passes the values through newInstance to the constructor,
 * so each call builds a separate presenter and the factory holds no per-call state.
 */
package com.privivio.beast.ui.notification.settings;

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
   * Holds a provider of WebViewContract.View under this name; its value is passed as the
   * constructor's fourth argument.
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
    // Providers run left to right: system, notification, skins, the view, then UriService. If one
    // throws, no presenter is built.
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
   * Builds the presenter from resolved values without touching any provider, for callers that
   * already hold the dependencies.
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
