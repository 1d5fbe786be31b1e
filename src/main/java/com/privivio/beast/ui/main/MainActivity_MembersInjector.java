/*
 * Fills the eleven injected fields of a MainActivity after the activity object already exists.
 * injectMembers draws one value from each provider and hands it to a setter. The presenter goes
 * through BaseActivity_MembersInjector, the skins, system and user services go through the static
 * setters of HeaderActivity_MembersInjector, and the remaining seven fields go through this
 * class's own static setters. Because those shared setters take a HeaderActivity, MainActivity
 * must remain a subtype of it for this class to compile.
 */
package com.privivio.beast.ui.main;

import dagger.MembersInjector;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.i18n.PhrasesService;
import com.privivio.beast.modules.privacyPolicy.PrivacyPolicyService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.modules.user.UserService;
import com.privivio.beast.ui.BaseActivity_MembersInjector;
import com.privivio.beast.ui.header.HeaderActivity_MembersInjector;
import com.privivio.beast.ui.main.webview.WebAppInterface;
import com.privivio.beast.ui.main.webview.WebChromeClient;
import com.privivio.beast.ui.main.webview.WebViewClient;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Typed to the concrete MainActivityPresenter rather than a type parameter, so this injector
   * only ever gives MainActivity that presenter class.
   */
  private final Provider<MainActivityPresenter> presenterProvider;

  private final Provider<SkinsService> skinsServiceProvider;

  private final Provider<SystemService> systemServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<UriService> uriServiceProvider;

  private final Provider<PhrasesService> phrasesServiceProvider;

  private final Provider<PrivacyPolicyService> privacyPolicyServiceProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * The three web view providers only fill fields. This class assigns the objects and attaches
   * them to nothing.
   */
  private final Provider<WebViewClient> webViewClientProvider;

  private final Provider<WebAppInterface> webAppInterfaceProvider;

  private final Provider<WebChromeClient> webChromeClientProvider;

  public MainActivity_MembersInjector(
      Provider<MainActivityPresenter> presenterProvider,
      Provider<SkinsService> skinsServiceProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<UriService> uriServiceProvider,
      Provider<PhrasesService> phrasesServiceProvider,
      Provider<PrivacyPolicyService> privacyPolicyServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<WebViewClient> webViewClientProvider,
      Provider<WebAppInterface> webAppInterfaceProvider,
      Provider<WebChromeClient> webChromeClientProvider) {
    this.presenterProvider = presenterProvider;
    this.skinsServiceProvider = skinsServiceProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.uriServiceProvider = uriServiceProvider;
    this.phrasesServiceProvider = phrasesServiceProvider;
    this.privacyPolicyServiceProvider = privacyPolicyServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.webViewClientProvider = webViewClientProvider;
    this.webAppInterfaceProvider = webAppInterfaceProvider;
    this.webChromeClientProvider = webChromeClientProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainActivityPresenter> presenterProvider,
      Provider<SkinsService> skinsServiceProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<UriService> uriServiceProvider,
      Provider<PhrasesService> phrasesServiceProvider,
      Provider<PrivacyPolicyService> privacyPolicyServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<WebViewClient> webViewClientProvider,
      Provider<WebAppInterface> webAppInterfaceProvider,
      Provider<WebChromeClient> webChromeClientProvider) {
    return new MainActivity_MembersInjector(
        presenterProvider,
        skinsServiceProvider,
        systemServiceProvider,
        userServiceProvider,
        uriServiceProvider,
        phrasesServiceProvider,
        privacyPolicyServiceProvider,
        apiServiceProvider,
        webViewClientProvider,
        webAppInterfaceProvider,
        webChromeClientProvider);
  }

  /**
   * Inherited fields are filled first: the presenter, then the header services, then
   * MainActivity's own fields. Each provider is queried once per call in that order, so an
   * exception from any provider leaves the later fields unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Reusing the base and header setters keeps a single place that writes each inherited field. A
    // change to those fields then only touches those injectors, unless a setter's signature
    // changes.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    HeaderActivity_MembersInjector.injectSkinsService(instance, skinsServiceProvider.get());
    HeaderActivity_MembersInjector.injectSystemService(instance, systemServiceProvider.get());
    HeaderActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    injectUriService(instance, uriServiceProvider.get());
    injectPhrasesService(instance, phrasesServiceProvider.get());
    injectPrivacyPolicyService(instance, privacyPolicyServiceProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectWebViewClient(instance, webViewClientProvider.get());
    injectWebAppInterface(instance, webAppInterfaceProvider.get());
    injectWebChromeClient(instance, webChromeClientProvider.get());
  }

  /**
   * Each of these static setters assigns one field directly, so the matching MainActivity field
   * must be visible to this class. They can also be called by themselves with a ready value,
   * bypassing the providers.
   */
  public static void injectUriService(MainActivity instance, UriService uriService) {
    instance.uriService = uriService;
  }

  public static void injectPhrasesService(MainActivity instance, PhrasesService phrasesService) {
    instance.phrasesService = phrasesService;
  }

  public static void injectPrivacyPolicyService(
      MainActivity instance, PrivacyPolicyService privacyPolicyService) {
    instance.privacyPolicyService = privacyPolicyService;
  }

  public static void injectApiService(MainActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * There is no null check here, so passing null simply leaves the field null.
   */
  public static void injectWebViewClient(MainActivity instance, WebViewClient webViewClient) {
    instance.webViewClient = webViewClient;
  }

  public static void injectWebAppInterface(
      MainActivity instance, WebAppInterface webAppInterface) {
    instance.webAppInterface = webAppInterface;
  }

  public static void injectWebChromeClient(
      MainActivity instance, WebChromeClient webChromeClient) {
    instance.webChromeClient = webChromeClient;
  }
}
