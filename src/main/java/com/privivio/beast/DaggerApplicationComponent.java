package com.privivio.beast;

import android.content.SharedPreferences;

import c.c.b_2;
import c.c.d_2;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.api.ApiService_Factory;
import com.privivio.beast.modules.api.MemoryCacheManager;
import com.privivio.beast.modules.api.MemoryCacheManager_Factory;
import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.branding.SkinsService_Factory;
import com.privivio.beast.modules.common.ExternalBrowserService;
import com.privivio.beast.modules.common.ExternalBrowserService_Factory;
import com.privivio.beast.modules.common.HeaderModel;
import com.privivio.beast.modules.common.HeaderModel_Factory;
import com.privivio.beast.modules.common.IconService;
import com.privivio.beast.modules.common.IconService_Factory;
import com.privivio.beast.modules.common.MediaTypeService;
import com.privivio.beast.modules.common.MediaTypeService_Factory;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.common.UriService_Factory;
import com.privivio.beast.modules.file.FileChooserService;
import com.privivio.beast.modules.file.FileChooserService_Factory;
import com.privivio.beast.modules.i18n.PhrasesService;
import com.privivio.beast.modules.i18n.PhrasesService_Factory;
import com.privivio.beast.modules.login.LoginRepository;
import com.privivio.beast.modules.login.LoginRepository_Factory;
import com.privivio.beast.modules.login.LoginService;
import com.privivio.beast.modules.login.LoginService_Factory;
import com.privivio.beast.modules.notifications.DeviceService;
import com.privivio.beast.modules.notifications.DeviceService_Factory;
import com.privivio.beast.modules.notifications.NotificationService;
import com.privivio.beast.modules.notifications.NotificationService_Factory;
import com.privivio.beast.modules.notifications.PushNotificationConverter;
import com.privivio.beast.modules.notifications.PushNotificationConverter_Factory;
import com.privivio.beast.modules.notifications.TokenRepository;
import com.privivio.beast.modules.notifications.TokenRepository_Factory;
import com.privivio.beast.modules.privacyPolicy.PrivacyPolicyRepository;
import com.privivio.beast.modules.privacyPolicy.PrivacyPolicyRepository_Factory;
import com.privivio.beast.modules.privacyPolicy.PrivacyPolicyService;
import com.privivio.beast.modules.privacyPolicy.PrivacyPolicyService_Factory;
import com.privivio.beast.modules.system.ConfigurationRepository;
import com.privivio.beast.modules.system.ConfigurationRepository_Factory;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.modules.system.SystemService_Factory;
import com.privivio.beast.modules.user.SettingsService;
import com.privivio.beast.modules.user.SettingsService_Factory;
import com.privivio.beast.modules.user.ToolService;
import com.privivio.beast.modules.user.ToolService_Factory;
import com.privivio.beast.modules.user.UserService;
import com.privivio.beast.modules.user.UserService_Factory;
import com.privivio.beast.ui.BaseActivity_MembersInjector;
import com.privivio.beast.ui.GlideModule;
import com.privivio.beast.ui.GlideModule_MembersInjector;
import com.privivio.beast.ui.header.HeaderActivity_MembersInjector;
import com.privivio.beast.ui.main.MainActivity;
import com.privivio.beast.ui.main.MainActivityPresenter;
import com.privivio.beast.ui.main.MainActivityPresenter_Factory;
import com.privivio.beast.ui.main.MainActivity_MembersInjector;
import com.privivio.beast.ui.main.webview.FullscreenViewComponent;
import com.privivio.beast.ui.main.webview.FullscreenViewComponent_Factory;
import com.privivio.beast.ui.main.webview.WebAppInterface;
import com.privivio.beast.ui.main.webview.WebAppInterface_Factory;
import com.privivio.beast.ui.main.webview.WebChromeClient;
import com.privivio.beast.ui.main.webview.WebChromeClient_Factory;
import com.privivio.beast.ui.main.webview.WebViewClient;
import com.privivio.beast.ui.main.webview.WebViewClient_Factory;
import com.privivio.beast.ui.notification.settings.Activity;
import com.privivio.beast.ui.notification.settings.Activity_MembersInjector;

import e.a.a_2;

import f.u;
import f.x;

import retrofit2.Retrofit;

/**
 * Builds the application's object graph once and hands out its members to activities, the Glide
 * module and the Injector. Each field holds the provider for one type; providers wrapped with
 * b_2.b are read as returning the same instance on every get(), while the few left unwrapped
 * create a new instance per call.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private a_2<ConfigurationRepository> configurationRepositoryProvider;

  private a_2<SystemService> systemServiceProvider;

  private a_2<Application> providesApplicationProvider;

  private a_2<SharedPreferences> providesSharedPreferencesProvider;

  private a_2<u> provideInterceptorProvider;

  private a_2<x.b_2> provideOkHttpClientBuilderProvider;

  private a_2<x> provideOkHttpClientProvider;

  private a_2<ObjectMapper> provideObjectMapperProvider;

  private a_2<Retrofit.Builder> provideRetrofitProvider;

  private a_2<MemoryCacheManager> memoryCacheManagerProvider;

  private a_2<ApiService> apiServiceProvider;

  private a_2<HeaderModel> headerModelProvider;

  private a_2<UriService> uriServiceProvider;

  private a_2<LoginRepository> loginRepositoryProvider;

  private a_2<LoginService> loginServiceProvider;

  private a_2<FileChooserService> fileChooserServiceProvider;

  private a_2<SkinsService> skinsServiceProvider;

  private a_2<UserService> userServiceProvider;

  private a_2<ToolService> toolServiceProvider;

  private a_2<SettingsService> settingsServiceProvider;

  private a_2<TokenRepository> tokenRepositoryProvider;

  private a_2<DeviceService> deviceServiceProvider;

  private a_2<PhrasesService> phrasesServiceProvider;

  private a_2<NotificationService> notificationServiceProvider;

  private a_2<ExternalBrowserService> externalBrowserServiceProvider;

  private a_2<MainActivityPresenter> mainActivityPresenterProvider;

  private a_2<PrivacyPolicyRepository> privacyPolicyRepositoryProvider;

  private a_2<PrivacyPolicyService> privacyPolicyServiceProvider;

  private a_2<WebViewClient> webViewClientProvider;

  private a_2<MediaTypeService> mediaTypeServiceProvider;

  private a_2<WebAppInterface> webAppInterfaceProvider;

  private a_2<FullscreenViewComponent> fullscreenViewComponentProvider;

  private a_2<WebChromeClient> webChromeClientProvider;

  private a_2<com.privivio.beast.ui.notification.settings.ActivityPresenter> activityPresenterProvider;

  private a_2<IconService> iconServiceProvider;

  private a_2<com.privivio.beast.ui.notification.list.ActivityPresenter> activityPresenterProvider2;

  private a_2<com.privivio.beast.ui.preview.image.ActivityPresenter> activityPresenterProvider3;

  private a_2<com.privivio.beast.ui.preview.video.ActivityPresenter> activityPresenterProvider4;

  private a_2<com.privivio.beast.ui.privacyPolicy.ActivityPresenter> activityPresenterProvider5;

  private a_2<PushNotificationConverter> pushNotificationConverterProvider;

  /**
   * Only reachable through Builder.build(), which refuses to run without an ApplicationModule, so
   * initialize never sees a null module.
   */
  private DaggerApplicationComponent(ApplicationModule builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh SkinsService on each call instead of reusing one, matching
   * skinsServiceProvider, which is also left unwrapped; MainActivity therefore gets its own
   * instance.
   */
  private SkinsService getSkinsService() {
    return new SkinsService(providesApplicationProvider.get(), apiServiceProvider.get());
  }

  /**
   * The order of assignments matters: each factory receives the provider fields as they are at
   * that moment, so a provider must be assigned before any line that passes it on. Moving a line
   * above its dependencies would hand a null provider to the factory.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final ApplicationModule builder) {
    this.providesApplicationProvider = b_2.b(ApplicationModule_ProvidesApplicationFactory.create(builder));
    this.providesSharedPreferencesProvider = b_2.b(ApplicationModule_ProvidesSharedPreferencesFactory.create(builder, providesApplicationProvider));
    this.configurationRepositoryProvider = b_2.b(ConfigurationRepository_Factory.create((a_2) providesApplicationProvider, providesSharedPreferencesProvider));
    // Delegated because the interceptor needs SystemService before SystemService itself is wired
    this.systemServiceProvider = new c.c.a_2<>();
    // Receives the still-empty placeholder; the interceptor must not call get() on it while it is
    // being constructed, only later when a request actually runs.
    this.provideInterceptorProvider = b_2.b(ApplicationModule_ProvideInterceptorFactory.create(builder, systemServiceProvider, (a_2) providesApplicationProvider));
    this.provideOkHttpClientBuilderProvider = b_2.b(ApplicationModule_ProvideOkHttpClientBuilderFactory.create(builder, provideInterceptorProvider));
    this.provideOkHttpClientProvider = b_2.b(ApplicationModule_ProvideOkHttpClientFactory.create(builder, provideOkHttpClientBuilderProvider));
    this.provideObjectMapperProvider = b_2.b(ApplicationModule_ProvideObjectMapperFactory.create(builder));
    this.provideRetrofitProvider = b_2.b(ApplicationModule_ProvideRetrofitFactory.create(builder, provideOkHttpClientProvider, provideObjectMapperProvider));
    this.memoryCacheManagerProvider = b_2.b(MemoryCacheManager_Factory.create());
    this.apiServiceProvider = b_2.b(ApiService_Factory.create(provideRetrofitProvider, configurationRepositoryProvider, memoryCacheManagerProvider));
    // Closes the cycle by pointing the placeholder at the real SystemService provider. This has to
    // happen before anything calls get() on systemServiceProvider; every later line and every
    // inject method depends on it having run.
    c.c.a_2.a(systemServiceProvider, b_2.b(SystemService_Factory.create((a_2) providesApplicationProvider, configurationRepositoryProvider, apiServiceProvider)));
    this.headerModelProvider = b_2.b(HeaderModel_Factory.create((a_2) providesApplicationProvider));
    this.uriServiceProvider = b_2.b(UriService_Factory.create((a_2) providesApplicationProvider, systemServiceProvider, headerModelProvider));
    this.loginRepositoryProvider = b_2.b(LoginRepository_Factory.create(providesSharedPreferencesProvider));
    // Left unwrapped, so every presenter or injection that asks for a LoginService gets a new
    // instance backed by the shared LoginRepository.
    this.loginServiceProvider = LoginService_Factory.create(loginRepositoryProvider);
    this.fileChooserServiceProvider = b_2.b(FileChooserService_Factory.create((a_2) providesApplicationProvider));
    this.skinsServiceProvider = SkinsService_Factory.create((a_2) providesApplicationProvider, apiServiceProvider);
    this.userServiceProvider = b_2.b(UserService_Factory.create(apiServiceProvider, uriServiceProvider));
    this.toolServiceProvider = b_2.b(ToolService_Factory.create(apiServiceProvider));
    this.settingsServiceProvider = b_2.b(SettingsService_Factory.create(apiServiceProvider));
    this.tokenRepositoryProvider = b_2.b(TokenRepository_Factory.create(providesSharedPreferencesProvider));
    this.deviceServiceProvider = b_2.b(DeviceService_Factory.create(tokenRepositoryProvider, apiServiceProvider));
    this.phrasesServiceProvider = b_2.b(PhrasesService_Factory.create(apiServiceProvider));
    this.notificationServiceProvider = b_2.b(NotificationService_Factory.create(apiServiceProvider, phrasesServiceProvider));
    this.externalBrowserServiceProvider = b_2.b(ExternalBrowserService_Factory.create((a_2) providesApplicationProvider));
    // The presenter is wrapped with b_2.b, so the WebViewClient, WebAppInterface and
    // WebChromeClient below, and MainActivity itself, all share one presenter instance.
    this.mainActivityPresenterProvider = b_2.b(MainActivityPresenter_Factory.create(systemServiceProvider, uriServiceProvider, loginServiceProvider, fileChooserServiceProvider, skinsServiceProvider, userServiceProvider, headerModelProvider, toolServiceProvider, settingsServiceProvider, deviceServiceProvider, notificationServiceProvider, externalBrowserServiceProvider, (a_2) providesApplicationProvider));
    this.privacyPolicyRepositoryProvider = b_2.b(PrivacyPolicyRepository_Factory.create(providesSharedPreferencesProvider));
    this.privacyPolicyServiceProvider = b_2.b(PrivacyPolicyService_Factory.create(privacyPolicyRepositoryProvider));
    this.webViewClientProvider = b_2.b(WebViewClient_Factory.create(uriServiceProvider, (a_2) mainActivityPresenterProvider));
    this.mediaTypeServiceProvider = b_2.b(MediaTypeService_Factory.create());
    this.webAppInterfaceProvider = b_2.b(WebAppInterface_Factory.create((a_2) providesApplicationProvider, uriServiceProvider, externalBrowserServiceProvider, mediaTypeServiceProvider, (a_2) mainActivityPresenterProvider, apiServiceProvider));
    this.fullscreenViewComponentProvider = b_2.b(FullscreenViewComponent_Factory.create((a_2) providesApplicationProvider));
    // The same presenter provider is passed twice because the factory takes it in two roles; both
    // resolve to one shared instance.
    this.webChromeClientProvider = b_2.b(WebChromeClient_Factory.create(fileChooserServiceProvider, uriServiceProvider, (a_2) mainActivityPresenterProvider, (a_2) mainActivityPresenterProvider, fullscreenViewComponentProvider, externalBrowserServiceProvider, (a_2) providesApplicationProvider));
    // Presenter for the notification settings screen, which is the Activity imported without a
    // package prefix.
    this.activityPresenterProvider = b_2.b(com.privivio.beast.ui.notification.settings.ActivityPresenter_Factory.create(systemServiceProvider, notificationServiceProvider, skinsServiceProvider, (a_2) webViewClientProvider, uriServiceProvider));
    this.iconServiceProvider = b_2.b(IconService_Factory.create((a_2) providesApplicationProvider));
    this.activityPresenterProvider2 = b_2.b(com.privivio.beast.ui.notification.list.ActivityPresenter_Factory.create(systemServiceProvider, notificationServiceProvider, skinsServiceProvider, (a_2) webViewClientProvider, uriServiceProvider));
    this.activityPresenterProvider3 = b_2.b(com.privivio.beast.ui.preview.image.ActivityPresenter_Factory.create(systemServiceProvider));
    this.activityPresenterProvider4 = b_2.b(com.privivio.beast.ui.preview.video.ActivityPresenter_Factory.create(systemServiceProvider));
    this.activityPresenterProvider5 = b_2.b(com.privivio.beast.ui.privacyPolicy.ActivityPresenter_Factory.create(systemServiceProvider, privacyPolicyServiceProvider, skinsServiceProvider));
    this.pushNotificationConverterProvider = b_2.b(PushNotificationConverter_Factory.create(provideObjectMapperProvider, systemServiceProvider));
  }

  /**
   * Each inject override only forwards to a private helper that sets the fields on an instance
   * that already exists; no objects are created for the target itself.
   */
  @Override
  public void inject(GlideModule arg0) {
    injectGlideModule(arg0);
  }

  @Override
  public void inject(MainActivity arg0) {
    injectMainActivity(arg0);
  }

  @Override
  public void inject(Injector arg0) {
    injectInjector(arg0);
  }

  @Override
  public void inject(Activity arg0) {
    injectActivity2(arg0);
  }

  @Override
  public void inject(com.privivio.beast.ui.notification.list.Activity arg0) {
    injectActivityNotification(arg0);
  }

  @Override
  public void inject(com.privivio.beast.ui.preview.image.Activity arg0) {
    injectActivityPreviewImage(arg0);
  }

  @Override
  public void inject(com.privivio.beast.ui.preview.video.Activity arg0) {
    injectActivityPreviewVideo(arg0);
  }

  @Override
  public void inject(com.privivio.beast.ui.privacyPolicy.Activity arg0) {
    injectActivityPolicy(arg0);
  }

  private GlideModule injectGlideModule(GlideModule instance) {
    GlideModule_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    return instance;
  }

  /**
   * Sets fields in base-class order: first the BaseActivity presenter, then the HeaderActivity
   * services, then the MainActivity fields. Every get() here returns the shared instance, except
   * getSkinsService, which builds a new one.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, mainActivityPresenterProvider.get());
    HeaderActivity_MembersInjector.injectSkinsService(instance, getSkinsService());
    HeaderActivity_MembersInjector.injectSystemService(instance, systemServiceProvider.get());
    HeaderActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    MainActivity_MembersInjector.injectUriService(instance, uriServiceProvider.get());
    MainActivity_MembersInjector.injectPhrasesService(instance, phrasesServiceProvider.get());
    MainActivity_MembersInjector.injectPrivacyPolicyService(instance, privacyPolicyServiceProvider.get());
    MainActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    MainActivity_MembersInjector.injectWebViewClient(instance, webViewClientProvider.get());
    MainActivity_MembersInjector.injectWebAppInterface(instance, webAppInterfaceProvider.get());
    MainActivity_MembersInjector.injectWebChromeClient(instance, webChromeClientProvider.get());
    return instance;
  }

  /**
   * Injector is injected from the graph's providers directly; Injector_MembersInjector.create is
   * not used for this, only its static setters.
   */
  private Injector injectInjector(Injector instance) {
    Injector_MembersInjector.injectTokenRepository(instance, tokenRepositoryProvider.get());
    Injector_MembersInjector.injectPushNotificationConverter(instance, pushNotificationConverterProvider.get());
    return instance;
  }

  /**
   * Named Activity with no prefix, so this is the notification settings screen; it uses the first
   * presenter and the shared IconService.
   */
  private Activity injectActivity2(Activity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, activityPresenterProvider.get());
    Activity_MembersInjector.injectIconService(instance, iconServiceProvider.get());
    return instance;
  }

  private com.privivio.beast.ui.notification.list.Activity injectActivityNotification(com.privivio.beast.ui.notification.list.Activity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, activityPresenterProvider2.get());
    com.privivio.beast.ui.notification.list.Activity_MembersInjector.injectIconService(instance, iconServiceProvider.get());
    return instance;
  }

  private com.privivio.beast.ui.preview.image.Activity injectActivityPreviewImage(com.privivio.beast.ui.preview.image.Activity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, activityPresenterProvider3.get());
    return instance;
  }

  private com.privivio.beast.ui.preview.video.Activity injectActivityPreviewVideo(com.privivio.beast.ui.preview.video.Activity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, activityPresenterProvider4.get());
    com.privivio.beast.ui.preview.video.Activity_MembersInjector.injectSystemService(instance, systemServiceProvider.get());
    return instance;
  }

  private com.privivio.beast.ui.privacyPolicy.Activity injectActivityPolicy(com.privivio.beast.ui.privacyPolicy.Activity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, activityPresenterProvider5.get());
    com.privivio.beast.ui.privacyPolicy.Activity_MembersInjector.injectPrivacyPolicyService(instance, privacyPolicyServiceProvider.get());
    return instance;
  }

  /**
   * Requires applicationModule to be set before build(); there is no default module.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * The error names the missing module's class so the misconfiguration is clear at startup
     * rather than turning up as a null later in initialize.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(applicationModule);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Passes the module through d_2.a before storing it; a second call replaces the earlier
      // module.
      this.applicationModule = d_2.a(applicationModule);
      return this;
    }
  }
}
