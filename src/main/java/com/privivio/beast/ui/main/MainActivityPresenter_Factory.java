/*
 * Builds MainActivityPresenter objects for Dagger from thirteen providers, one per constructor
 * argument, which are held from construction onward. get() asks each provider for a value and
 * passes the values straight to the presenter constructor, so every call yields a new presenter.
 * create() wraps the constructor, and newInstance() skips the providers entirely for callers that
 * already hold the dependencies.
 */
package com.privivio.beast.ui.main;

import android.content.Context;

import dagger.internal.Factory;

import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.common.ExternalBrowserService;
import com.privivio.beast.modules.common.HeaderModel;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.file.FileChooserService;
import com.privivio.beast.modules.login.LoginService;
import com.privivio.beast.modules.notifications.DeviceService;
import com.privivio.beast.modules.notifications.NotificationService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.modules.user.SettingsService;
import com.privivio.beast.modules.user.ToolService;
import com.privivio.beast.modules.user.UserService;

import javax.inject.Provider;

/**
 * A factory that creates {@link MainActivityPresenter} instances from its providers.
 */
public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  /**
   * Each provider field pairs with one presenter constructor argument, and every list in this
   * class keeps the same argument order. These lists are the fields, the constructor, get(),
   * create() and newInstance(), so adding a dependency means editing each of them at the same
   * position.
   */
  private final Provider<SystemService> systemServiceProvider;
  private final Provider<UriService> uriServiceProvider;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<FileChooserService> fileChooserServiceProvider;
  private final Provider<SkinsService> skinsServiceProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<HeaderModel> headerModelProvider;
  private final Provider<ToolService> toolServiceProvider;
  private final Provider<SettingsService> settingsServiceProvider;
  private final Provider<DeviceService> deviceServiceProvider;
  private final Provider<NotificationService> notificationServiceProvider;
  private final Provider<ExternalBrowserService> externalBrowserServiceProvider;
  private final Provider<Context> contextProvider;

  public MainActivityPresenter_Factory(
      Provider<SystemService> systemServiceProvider,
      Provider<UriService> uriServiceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<FileChooserService> fileChooserServiceProvider,
      Provider<SkinsService> skinsServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<HeaderModel> headerModelProvider,
      Provider<ToolService> toolServiceProvider,
      Provider<SettingsService> settingsServiceProvider,
      Provider<DeviceService> deviceServiceProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<ExternalBrowserService> externalBrowserServiceProvider,
      Provider<Context> contextProvider) {
    // Providers are stored as given with no null check. A null provider only fails, with a
    // NullPointerException, when get() first runs.
    this.systemServiceProvider = systemServiceProvider;
    this.uriServiceProvider = uriServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.fileChooserServiceProvider = fileChooserServiceProvider;
    this.skinsServiceProvider = skinsServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.headerModelProvider = headerModelProvider;
    this.toolServiceProvider = toolServiceProvider;
    this.settingsServiceProvider = settingsServiceProvider;
    this.deviceServiceProvider = deviceServiceProvider;
    this.notificationServiceProvider = notificationServiceProvider;
    this.externalBrowserServiceProvider = externalBrowserServiceProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Providers are called in argument order, systemService first and context last. If one throws,
   * the ones before it have already been called and no presenter is returned.
   */
  @Override
  public MainActivityPresenter get() {
    // Nothing is cached here, so two calls to get() give two distinct presenters even when every
    // provider returns the same shared objects.
    return new MainActivityPresenter(
        systemServiceProvider.get(),
        uriServiceProvider.get(),
        loginServiceProvider.get(),
        fileChooserServiceProvider.get(),
        skinsServiceProvider.get(),
        userServiceProvider.get(),
        headerModelProvider.get(),
        toolServiceProvider.get(),
        settingsServiceProvider.get(),
        deviceServiceProvider.get(),
        notificationServiceProvider.get(),
        externalBrowserServiceProvider.get(),
        contextProvider.get());
  }

  /**
   * Gives the same result as calling the constructor. The return type is the concrete factory
   * rather than Factory, so callers keep the specific type.
   */
  public static MainActivityPresenter_Factory create(
      Provider<SystemService> systemServiceProvider,
      Provider<UriService> uriServiceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<FileChooserService> fileChooserServiceProvider,
      Provider<SkinsService> skinsServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<HeaderModel> headerModelProvider,
      Provider<ToolService> toolServiceProvider,
      Provider<SettingsService> settingsServiceProvider,
      Provider<DeviceService> deviceServiceProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<ExternalBrowserService> externalBrowserServiceProvider,
      Provider<Context> contextProvider) {
    return new MainActivityPresenter_Factory(
        systemServiceProvider,
        uriServiceProvider,
        loginServiceProvider,
        fileChooserServiceProvider,
        skinsServiceProvider,
        userServiceProvider,
        headerModelProvider,
        toolServiceProvider,
        settingsServiceProvider,
        deviceServiceProvider,
        notificationServiceProvider,
        externalBrowserServiceProvider,
        contextProvider);
  }

  /**
   * Creates a {@link MainActivityPresenter} directly from the given dependencies.
   */
  public static MainActivityPresenter newInstance(
      SystemService systemService,
      UriService uriService,
      LoginService loginService,
      FileChooserService fileChooserService,
      SkinsService skinsService,
      UserService userService,
      HeaderModel headerModel,
      ToolService toolService,
      SettingsService settingsService,
      DeviceService deviceService,
      NotificationService notificationService,
      ExternalBrowserService externalBrowserService,
      Context context) {
    // Arguments are passed on in the order received, with no provider lookups, so a null argument
    // reaches the presenter constructor unchanged.
    return new MainActivityPresenter(
        systemService,
        uriService,
        loginService,
        fileChooserService,
        skinsService,
        userService,
        headerModel,
        toolService,
        settingsService,
        deviceService,
        notificationService,
        externalBrowserService,
        context);
  }
}
