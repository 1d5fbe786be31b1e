/*
 * Wires the app's services, HTTP stack and per-screen presenters into one object graph, then fills
 * fields of activities, the Glide module and Injector when asked. Builder.build checks that an
 * ApplicationModule was supplied and passes it to the constructor. The constructor's initialize
 * call creates every provider in dependency order. The inject overloads then read those providers
 * through private helpers that assign fields via the MembersInjector classes. All state lives in
 * the provider fields, so one component instance means one set of DoubleCheck singletons.
 * SystemService and the HTTP interceptor depend on each other through a DelegateFactory, which
 * initialize closes partway through.
 */
package com.privivio.beast;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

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

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the application's object graph once and hands out its members to activities, the Glide
 * module and the Injector. Each field holds the provider for one type; providers wrapped with
 * DoubleCheck.provider are read as returning the same instance on every get(), while the few left unwrapped
 * create a new instance per call.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<SystemService> systemServiceProvider;

  /**
   * Singleton source of the Application taken from the module; nearly every Android-facing service
   * below is built from it.
   */
  private Provider<Application> providesApplicationProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<Interceptor> provideInterceptorProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<ObjectMapper> provideObjectMapperProvider;

  /**
   * Supplies a Retrofit.Builder rather than a built Retrofit; ApiService is handed this builder's
   * provider.
   */
  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<MemoryCacheManager> memoryCacheManagerProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<HeaderModel> headerModelProvider;

  private Provider<UriService> uriServiceProvider;

  private Provider<LoginRepository> loginRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a new LoginService over the one shared
   * LoginRepository.
   */
  private Provider<LoginService> loginServiceProvider;

  private Provider<FileChooserService> fileChooserServiceProvider;

  /**
   * Also unwrapped: each get() creates a new SkinsService from the same Application and
   * ApiService.
   */
  private Provider<SkinsService> skinsServiceProvider;

  private Provider<UserService> userServiceProvider;

  private Provider<ToolService> toolServiceProvider;

  private Provider<SettingsService> settingsServiceProvider;

  private Provider<TokenRepository> tokenRepositoryProvider;

  private Provider<DeviceService> deviceServiceProvider;

  private Provider<PhrasesService> phrasesServiceProvider;

  private Provider<NotificationService> notificationServiceProvider;

  private Provider<ExternalBrowserService> externalBrowserServiceProvider;

  private Provider<MainActivityPresenter> mainActivityPresenterProvider;

  private Provider<PrivacyPolicyRepository> privacyPolicyRepositoryProvider;

  private Provider<PrivacyPolicyService> privacyPolicyServiceProvider;

  private Provider<WebViewClient> webViewClientProvider;

  private Provider<MediaTypeService> mediaTypeServiceProvider;

  private Provider<WebAppInterface> webAppInterfaceProvider;

  private Provider<FullscreenViewComponent> fullscreenViewComponentProvider;

  private Provider<WebChromeClient> webChromeClientProvider;

  /**
   * The five activityPresenterProvider fields hold ActivityPresenter types from five different
   * packages; the numeric suffixes only keep the field names apart.
   */
  private Provider<com.privivio.beast.ui.notification.settings.ActivityPresenter> activityPresenterProvider;

  private Provider<IconService> iconServiceProvider;

  private Provider<com.privivio.beast.ui.notification.list.ActivityPresenter> activityPresenterProvider2;

  private Provider<com.privivio.beast.ui.preview.image.ActivityPresenter> activityPresenterProvider3;

  private Provider<com.privivio.beast.ui.preview.video.ActivityPresenter> activityPresenterProvider4;

  private Provider<com.privivio.beast.ui.privacyPolicy.ActivityPresenter> activityPresenterProvider5;

  private Provider<PushNotificationConverter> pushNotificationConverterProvider;

  /**
   * Reachable only through Builder.build, which has already rejected a missing module, so
   * initialize always receives a non-null module.
   */
  private DaggerApplicationComponent(ApplicationModule builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component; the returned builder must be given an
   * ApplicationModule before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a SkinsService directly from the singleton Application and ApiService instead of going
   * through skinsServiceProvider. Nothing caches the result, so each call returns a new instance.
   */
  private SkinsService getSkinsService() {
    return new SkinsService(providesApplicationProvider.get(), apiServiceProvider.get());
  }

  /**
   * Assigns every provider field in dependency order. Each factory receives the current value of
   * earlier fields, so moving a line above one of its dependencies would pass null into that
   * factory. The raw Provider casts adapt providers to the parameter types the factories declare,
   * which is why the unchecked and rawtypes warnings are suppressed.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final ApplicationModule builder) {
    // Everything else reaches the Application through this provider, so it must be assigned first;
    // DoubleCheck makes the module method run at most once.
    this.providesApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationFactory.create(builder));
    // SharedPreferences is derived from the Application singleton and then shared by the
    // configuration, login, token and privacy policy repositories.
    this.providesSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvidesSharedPreferencesFactory.create(builder, providesApplicationProvider));
    this.configurationRepositoryProvider = DoubleCheck.provider(ConfigurationRepository_Factory.create((Provider) providesApplicationProvider, providesSharedPreferencesProvider));
    // Delegated because the interceptor needs SystemService before SystemService itself is wired
    this.systemServiceProvider = new dagger.internal.DelegateFactory<>();
    // The interceptor receives the SystemService delegate, not a finished provider. Asking that
    // delegate for an instance before setDelegate runs below fails, so nothing in this block may
    // call get() on it.
    this.provideInterceptorProvider = DoubleCheck.provider(ApplicationModule_ProvideInterceptorFactory.create(builder, systemServiceProvider, (Provider) providesApplicationProvider));
    this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(ApplicationModule_ProvideOkHttpClientBuilderFactory.create(builder, provideInterceptorProvider));
    // The client comes from the builder made with the interceptor; this one client is what
    // Retrofit and GlideModule receive.
    this.provideOkHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvideOkHttpClientFactory.create(builder, provideOkHttpClientBuilderProvider));
    this.provideObjectMapperProvider = DoubleCheck.provider(ApplicationModule_ProvideObjectMapperFactory.create(builder));
    // Combines the single client with the single ObjectMapper, which PushNotificationConverter
    // also receives.
    this.provideRetrofitProvider = DoubleCheck.provider(ApplicationModule_ProvideRetrofitFactory.create(builder, provideOkHttpClientProvider, provideObjectMapperProvider));
    this.memoryCacheManagerProvider = DoubleCheck.provider(MemoryCacheManager_Factory.create());
    // ApiService ties the HTTP stack to configuration and an in-memory cache. SystemService needs
    // it, which is why the delegate above cannot be filled any earlier.
    this.apiServiceProvider = DoubleCheck.provider(ApiService_Factory.create(provideRetrofitProvider, configurationRepositoryProvider, memoryCacheManagerProvider));
    // Closes the cycle. SystemService needs ApiService, ApiService needs the Retrofit builder,
    // which needs the client, the client builder and the interceptor, and the interceptor needs
    // SystemService. Wrapping the real factory in DoubleCheck keeps one SystemService for both the
    // interceptor and every later consumer of systemServiceProvider.
    dagger.internal.DelegateFactory.setDelegate(systemServiceProvider, DoubleCheck.provider(SystemService_Factory.create((Provider) providesApplicationProvider, configurationRepositoryProvider, apiServiceProvider)));
    this.headerModelProvider = DoubleCheck.provider(HeaderModel_Factory.create((Provider) providesApplicationProvider));
    // Consumers created after setDelegate, like this one, hold the same delegate object, which now
    // forwards to the singleton SystemService.
    this.uriServiceProvider = DoubleCheck.provider(UriService_Factory.create((Provider) providesApplicationProvider, systemServiceProvider, headerModelProvider));
    this.loginRepositoryProvider = DoubleCheck.provider(LoginRepository_Factory.create(providesSharedPreferencesProvider));
    // Left unwrapped, so every get() returns a fresh LoginService; state that must survive across
    // them has to live in the singleton LoginRepository.
    this.loginServiceProvider = LoginService_Factory.create(loginRepositoryProvider);
    this.fileChooserServiceProvider = DoubleCheck.provider(FileChooserService_Factory.create((Provider) providesApplicationProvider));
    this.skinsServiceProvider = SkinsService_Factory.create((Provider) providesApplicationProvider, apiServiceProvider);
    this.userServiceProvider = DoubleCheck.provider(UserService_Factory.create(apiServiceProvider, uriServiceProvider));
    this.toolServiceProvider = DoubleCheck.provider(ToolService_Factory.create(apiServiceProvider));
    this.settingsServiceProvider = DoubleCheck.provider(SettingsService_Factory.create(apiServiceProvider));
    this.tokenRepositoryProvider = DoubleCheck.provider(TokenRepository_Factory.create(providesSharedPreferencesProvider));
    this.deviceServiceProvider = DoubleCheck.provider(DeviceService_Factory.create(tokenRepositoryProvider, apiServiceProvider));
    this.phrasesServiceProvider = DoubleCheck.provider(PhrasesService_Factory.create(apiServiceProvider));
    this.notificationServiceProvider = DoubleCheck.provider(NotificationService_Factory.create(apiServiceProvider, phrasesServiceProvider));
    this.externalBrowserServiceProvider = DoubleCheck.provider(ExternalBrowserService_Factory.create((Provider) providesApplicationProvider));
    // The presenter is wrapped with DoubleCheck.provider, so the WebViewClient, WebAppInterface and
    // WebChromeClient below, and MainActivity itself, all share one presenter instance.
    this.mainActivityPresenterProvider = DoubleCheck.provider(MainActivityPresenter_Factory.create(systemServiceProvider, uriServiceProvider, loginServiceProvider, fileChooserServiceProvider, skinsServiceProvider, userServiceProvider, headerModelProvider, toolServiceProvider, settingsServiceProvider, deviceServiceProvider, notificationServiceProvider, externalBrowserServiceProvider, (Provider) providesApplicationProvider));
    this.privacyPolicyRepositoryProvider = DoubleCheck.provider(PrivacyPolicyRepository_Factory.create(providesSharedPreferencesProvider));
    this.privacyPolicyServiceProvider = DoubleCheck.provider(PrivacyPolicyService_Factory.create(privacyPolicyRepositoryProvider));
    // WebViewClient receives the shared presenter and is itself a singleton, so the notification
    // presenters below are handed the same WebViewClient that MainActivity gets.
    this.webViewClientProvider = DoubleCheck.provider(WebViewClient_Factory.create(uriServiceProvider, (Provider) mainActivityPresenterProvider));
    this.mediaTypeServiceProvider = DoubleCheck.provider(MediaTypeService_Factory.create());
    this.webAppInterfaceProvider = DoubleCheck.provider(WebAppInterface_Factory.create((Provider) providesApplicationProvider, uriServiceProvider, externalBrowserServiceProvider, mediaTypeServiceProvider, (Provider) mainActivityPresenterProvider, apiServiceProvider));
    this.fullscreenViewComponentProvider = DoubleCheck.provider(FullscreenViewComponent_Factory.create((Provider) providesApplicationProvider));
    // The presenter provider is passed for two separate parameters; both resolve to the one shared
    // presenter instance.
    this.webChromeClientProvider = DoubleCheck.provider(WebChromeClient_Factory.create(fileChooserServiceProvider, uriServiceProvider, (Provider) mainActivityPresenterProvider, (Provider) mainActivityPresenterProvider, fullscreenViewComponentProvider, externalBrowserServiceProvider, (Provider) providesApplicationProvider));
    // The notification settings and list presenters take identical dependencies, including
    // webViewClientProvider, but they remain separate singletons of different types.
    this.activityPresenterProvider = DoubleCheck.provider(com.privivio.beast.ui.notification.settings.ActivityPresenter_Factory.create(systemServiceProvider, notificationServiceProvider, skinsServiceProvider, (Provider) webViewClientProvider, uriServiceProvider));
    this.iconServiceProvider = DoubleCheck.provider(IconService_Factory.create((Provider) providesApplicationProvider));
    this.activityPresenterProvider2 = DoubleCheck.provider(com.privivio.beast.ui.notification.list.ActivityPresenter_Factory.create(systemServiceProvider, notificationServiceProvider, skinsServiceProvider, (Provider) webViewClientProvider, uriServiceProvider));
    // The image and video preview presenters depend only on SystemService.
    this.activityPresenterProvider3 = DoubleCheck.provider(com.privivio.beast.ui.preview.image.ActivityPresenter_Factory.create(systemServiceProvider));
    this.activityPresenterProvider4 = DoubleCheck.provider(com.privivio.beast.ui.preview.video.ActivityPresenter_Factory.create(systemServiceProvider));
    this.activityPresenterProvider5 = DoubleCheck.provider(com.privivio.beast.ui.privacyPolicy.ActivityPresenter_Factory.create(systemServiceProvider, privacyPolicyServiceProvider, skinsServiceProvider));
    // Built last and, within this component, read only by injectInjector.
    this.pushNotificationConverterProvider = DoubleCheck.provider(PushNotificationConverter_Factory.create(provideObjectMapperProvider, systemServiceProvider));
  }

  /**
   * Each inject overload forwards to a private helper that writes the target's fields. The target
   * must be supplied by the caller, since this component never creates activities, the Glide
   * module or Injector.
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

  /**
   * The imported Activity is the notification settings screen, handled by injectActivity2.
   */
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

  /**
   * Glide receives the same OkHttpClient singleton that Retrofit is built with, so image requests
   * share that client.
   */
  private GlideModule injectGlideModule(GlideModule instance) {
    GlideModule_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    return instance;
  }

  /**
   * Fills the base presenter first, then the header fields, then MainActivity's own fields.
   * Everything injected is a singleton except SkinsService, which getSkinsService creates fresh
   * for each injected activity.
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
   * Supplies Injector with the singleton TokenRepository, the same one DeviceService was built
   * with, plus the push notification converter.
   */
  private Injector injectInjector(Injector instance) {
    Injector_MembersInjector.injectTokenRepository(instance, tokenRepositoryProvider.get());
    Injector_MembersInjector.injectPushNotificationConverter(instance, pushNotificationConverterProvider.get());
    return instance;
  }

  /**
   * The settings and list screens each receive their own presenter type but share the one
   * IconService.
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

  /**
   * The policy screen gets its presenter and the PrivacyPolicyService singleton that MainActivity
   * also receives.
   */
  private com.privivio.beast.ui.privacyPolicy.Activity injectActivityPolicy(com.privivio.beast.ui.privacyPolicy.Activity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, activityPresenterProvider5.get());
    com.privivio.beast.ui.privacyPolicy.Activity_MembersInjector.injectPrivacyPolicyService(instance, privacyPolicyServiceProvider.get());
    return instance;
  }

  /**
   * Collects the single required module. Each build() call creates a separate component with its
   * own set of singletons.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Fails with an IllegalStateException naming ApplicationModule when applicationModule was
     * never called.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(applicationModule);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Passes the module through Preconditions.checkNotNull before storing it; a second call replaces the earlier
      // module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      // Returning the builder allows chaining into build().
      return this;
    }
  }
}
