package com.privivio.beast.ui.main;

import android.content.Context;

import c.c.c_2;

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

import e.a.a_2;

/**
 * A factory that creates {@link MainActivityPresenter} instances from its providers.
 */
public final class MainActivityPresenter_Factory implements c_2<MainActivityPresenter> {
  /**
   * One provider per constructor argument, kept in the same order as the presenter's constructor
   * parameters.
   */
  private final a_2<SystemService> systemServiceProvider;
  private final a_2<UriService> uriServiceProvider;
  private final a_2<LoginService> loginServiceProvider;
  private final a_2<FileChooserService> fileChooserServiceProvider;
  private final a_2<SkinsService> skinsServiceProvider;
  private final a_2<UserService> userServiceProvider;
  private final a_2<HeaderModel> headerModelProvider;
  private final a_2<ToolService> toolServiceProvider;
  private final a_2<SettingsService> settingsServiceProvider;
  private final a_2<DeviceService> deviceServiceProvider;
  private final a_2<NotificationService> notificationServiceProvider;
  private final a_2<ExternalBrowserService> externalBrowserServiceProvider;
  private final a_2<Context> contextProvider;

  public MainActivityPresenter_Factory(
      a_2<SystemService> systemServiceProvider,
      a_2<UriService> uriServiceProvider,
      a_2<LoginService> loginServiceProvider,
      a_2<FileChooserService> fileChooserServiceProvider,
      a_2<SkinsService> skinsServiceProvider,
      a_2<UserService> userServiceProvider,
      a_2<HeaderModel> headerModelProvider,
      a_2<ToolService> toolServiceProvider,
      a_2<SettingsService> settingsServiceProvider,
      a_2<DeviceService> deviceServiceProvider,
      a_2<NotificationService> notificationServiceProvider,
      a_2<ExternalBrowserService> externalBrowserServiceProvider,
      a_2<Context> contextProvider) {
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
   * Builds a new presenter on every call. Every provider is asked each time, so whether
   * dependencies are shared depends on the providers, not on this factory. The arguments are
   * positional, and many share no type with their neighbours. Swapping two providers of the same
   * type would still compile but wire the wrong service. Any change to the presenter's constructor
   * order must be mirrored here, in create and in newInstance.
   */
  @Override
  public MainActivityPresenter get() {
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
   * Static entry point that only wraps the given providers. No provider is asked for a value until
   * get is called.
   */
  public static MainActivityPresenter_Factory create(
      a_2<SystemService> systemServiceProvider,
      a_2<UriService> uriServiceProvider,
      a_2<LoginService> loginServiceProvider,
      a_2<FileChooserService> fileChooserServiceProvider,
      a_2<SkinsService> skinsServiceProvider,
      a_2<UserService> userServiceProvider,
      a_2<HeaderModel> headerModelProvider,
      a_2<ToolService> toolServiceProvider,
      a_2<SettingsService> settingsServiceProvider,
      a_2<DeviceService> deviceServiceProvider,
      a_2<NotificationService> notificationServiceProvider,
      a_2<ExternalBrowserService> externalBrowserServiceProvider,
      a_2<Context> contextProvider) {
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
    // Bypasses the providers for callers that already hold every dependency. It must pass
    // arguments in the same order as get.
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
