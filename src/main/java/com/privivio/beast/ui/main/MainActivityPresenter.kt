/*
 * Presents the main screen, which is a swipe-refresh WebView driven by many services: it decides
 * what the WebView loads, works out login and logout from the pages that finish loading, and keeps
 * the skin, header, menu and notification state in step with that. Every navigation passes through
 * urlRequested, which sends same-origin URIs to the bound WebView client and all others to the
 * external browser. pageFinished is the hub: it flips the logged-in flag, refreshes the default or
 * user layout, and runs actions queued in onLogin. bindWebView and bindWebViewClient must be
 * called before any method that touches webView or webViewClient, since both are lateinit.
 */
package com.privivio.beast.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Menu
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.privivio.beast.Application
import com.privivio.beast.R
import com.privivio.beast.domain.common.RequestCode
import com.privivio.beast.domain.login.Authentication
import com.privivio.beast.domain.notifications.PushNotification
import com.privivio.beast.modules.branding.SkinsService
import com.privivio.beast.modules.common.ExternalBrowserService
import com.privivio.beast.modules.common.HeaderModel
import com.privivio.beast.modules.common.UriService
import com.privivio.beast.modules.file.FileChooserService
import com.privivio.beast.modules.login.LoginService
import com.privivio.beast.modules.notifications.DeviceService
import com.privivio.beast.modules.notifications.NotificationService
import com.privivio.beast.modules.system.SystemService
import com.privivio.beast.modules.user.SettingsService
import com.privivio.beast.modules.user.ToolService
import com.privivio.beast.modules.user.UserService
import com.privivio.beast.ui.BaseActivityPresenter
import com.privivio.beast.ui.main.webview.LocationRequest
import com.privivio.beast.ui.main.webview.WebViewContract
import com.privivio.beast.ui.main.webview.swipe.SwipeRefreshWebView

import io.reactivex.Single
import io.reactivex.functions.Function4

import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.LinkedList

import retrofit2.HttpException

class MainActivityPresenter(
    systemService: SystemService,
    private val uriService: UriService,
    private val loginService: LoginService,
    private val fileChooserService: FileChooserService,
    private val skinsService: SkinsService,
    private val userService: UserService,
    private val headerModel: HeaderModel,
    private val toolService: ToolService,
    private val settingsService: SettingsService,
    private val deviceService: DeviceService,
    private val notificationService: NotificationService,
    private val externalBrowserService: ExternalBrowserService,
    private val context: Context
) : WebViewContract.Presenter, MainActivityContract.Presenter, BaseActivityPresenter<MainActivityContract.View>(systemService),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set only by bindWebView; any read before that throws UninitializedPropertyAccessException,
     * and the same holds for webViewClient below.
     */
    private lateinit var webView: SwipeRefreshWebView
    private lateinit var webViewClient: WebViewContract.View
    /**
     * Actions waiting for a login, such as opening a push notification that arrived while logged
     * out; pageFinished drains them in first-in, first-out order once it sees a logged-in state.
     */
    private val onLogin = LinkedList<() -> Unit>()

    /**
     * Replays the stored authentication only when auto-login is on; called at start-up and again
     * after pageFinished detects a platform logout.
     */
    private fun autoLogin() {
        if (loginService.isAutoLoginEnabled()) {
            login(loginService.getAuthentication())
        }
    }

    /**
     * A notification whose isEnabled() is null counts as never configured, and one such entry is
     * enough to show the review modal.
     */
    private fun checkUnsetNotifications() {
        notificationService.getList().subscribe({ notifications ->
            if (notifications.any { it.isEnabled() == null }) {
                view.showModalNotificationSettingsReview({ view.showNotificationSettings() })
            }
        }, { error ->
            Log.e("checkUnsetNotifications", error.message, error)
            // Load errors follow the same path as the user-layout errors: a retry modal for a
            // missing host, or a logout for an HTTP error.
            handleUserConnectionError(error)
        })
    }

    private fun clearHistory() {
        with(webView) {
            clearHistory()
            clearCache(true)
        }
    }

    /**
     * Marks the notification as read without waiting for the result, then opens its permalink
     * through the same same-origin routing as any other URL; if the lookup fails, the notification
     * list is shown instead.
     */
    private fun displayNotification(notificationId: Long?) {
        notificationService.getNotification(notificationId).subscribe({ notification ->
            notificationService.updateReadNotifications(arrayListOf(notification.id)).subscribe()

            val permalink = notification.permalink.toString()
            urlRequested(permalink)
        }, {
            view.showNotificationList()
        })
    }

    /**
     * An aggregated push opens the list, and any other push opens its first id; when nobody is
     * logged in yet, the same step is queued in onLogin so it runs after pageFinished sees the
     * login.
     */
    private fun handlePushNotificationIntent(pushNotification: PushNotification) {
        if (pushNotification.isAggregated()) {
            if (loginService.isLoggedIn()) {
                view.showNotificationList()
            } else {
                onLogin += { view.showNotificationList() }
            }
        } else {
            val notificationId = pushNotification.getFirstId()
            if (loginService.isLoggedIn()) {
                displayNotification(notificationId)
            } else {
                onLogin += { displayNotification(notificationId) }
            }
        }
    }

    /**
     * UnknownHostException offers a retry that reloads the current page; HttpException loads the
     * logout URI, which pageFinished later treats as a platform logout; any other error is only
     * logged by the caller.
     */
    private fun handleUserConnectionError(error: Throwable) {
        if (error is UnknownHostException) {
            view.showModalConnectionError({ onRefresh() })
        } else if (error is HttpException) {
            urlRequested(headerModel.getLogoutUri())
        }
    }

    /**
     * The authentication is stored before the post, so showLoginSettings and a later autoLogin see
     * the credentials just used.
     */
    private fun login(authentication: Authentication) {
        loginService.setAuthentication(authentication)

        // The credentials are sent as form post data to the login URI, URL-encoded so that
        // characters such as '&' or '=' in a username or password stay inside their field.
        val params = "username=${URLEncoder.encode(authentication.username, "UTF-8")}&password=${URLEncoder.encode(authentication.password, "UTF-8")}&submitFrm=true"
        // The credentials go to the URI held in the login_next_uri string resource, the same page
        // onCreate opens when auto-login is off.
        val loginUri = uriService.parse(context.getString(R.string.login_next_uri))

        webViewClient.loadUrl(loginUri, params)
    }

    /**
     * Passing null clears the impersonation bar; on failure the modal's retry calls this method
     * again, so the user can retry without limit.
     */
    internal fun updateDefaultLayout() {
        view.processImpersonationBar(null)

        skinsService.getDefaultSkinColors()
            .subscribe({ colors ->
                view.updateLayout(colors, headerModel)
            }, { error ->
                Log.e("updateDefaultLayout", error.message, error)
                view.showModalConnectionError({ updateDefaultLayout() })
            })

    }

    /**
     * zip emits only when all four requests succeed; if any one fails, none of the header, menu,
     * avatar or layout updates happen and the error goes to handleUserConnectionError.
     */
    private fun updateUserLayout() {
        Single.zip(
            skinsService.getUserSkinColors(),
            toolService.getToolbox(),
            settingsService.getHeader(),
            userService.getUserProfile(),
            Function4 { skinColors, tools, header, profile ->
                headerModel.setHeader(header)
                // The header and toolbox flag are stored before resetMenu, so a later
                // prepareOptionsMenu reads the new values; the toolbox counts as active when the
                // toolbox list is non-empty.
                headerModel.setToolboxActive(!tools.isEmpty())
                view.resetMenu()
                view.updateAvatar(profile.getProfile())
                view.processImpersonationBar(profile)
                view.updateLayout(skinColors, headerModel)
            })
            .subscribe({ }, { error ->
                Log.e("updateUserLayout", error.message, error)
                handleUserConnectionError(error)
            })
    }

    private fun urlRequested(url: String) {
        val uri = uriService.parse(url)
        urlRequested(uri, null)
    }

    override fun bindWebView(webView: SwipeRefreshWebView) {
        this.webView = webView
    }

    override fun bindWebViewClient(webViewClient: WebViewContract.View) {
        this.webViewClient = webViewClient
    }

    override fun downloadFile(uri: Uri) {
        view.downloadFile(uri)
    }

    /**
     * A blocked URI stops the load; a non-bogus downloadable URI stops it and is handed to the
     * view as a download; a URI that fails to parse also stops the load.
     */
    override fun handleFailedResourceLoading(webView: WebView, url: String) {
        try {
            val uri = uriService.parse(url)

            if (uriService.isBlocked(uri)) {
                webView.stopLoading()
            } else if (!uriService.isBogusFile(uri) && uriService.isDownloadable(uri)) {
                // Redirect download
                webView.stopLoading()

                view.downloadFile(uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            webView.stopLoading()
        }
    }

    /**
     * RuntimeException also covers the ClassCastException raised when the extra is not a
     * PushNotification; such an intent is only logged.
     */
    override fun handleIntent(intent: Intent) {
        try{
            if (intent.hasExtra("PUSH_NOTIFICATION")) {
                val pushNotification =
                    intent.getSerializableExtra("PUSH_NOTIFICATION") as PushNotification
                handlePushNotificationIntent(pushNotification)
            }
        } catch (cce: RuntimeException) {
            Log.e(MainActivityPresenter::class.java.name, "Invalid intent", cce)
        }
    }

    override fun hideFullScreenView() {
        view.hideFullScreenView()
    }

    /**
     * While a session is active the new credentials are only stored, with no new login post.
     */
    override fun loginOrSaveCredentials(authentication: Authentication) {
        if (loginService.isLoggedIn()) {
            loginService.setAuthentication(authentication)
        } else {
            login(authentication)
        }
    }

    override fun onAccountClick() {
        webViewClient.execJS(headerModel.getProfilePanelJS())
    }

    /**
     * Only file-chooser results are handled, and the view completes the result only when
     * attachFile reports that a file was attached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == RequestCode.FILE_CHOOSER.value) {
            if (fileChooserService.attachFile(intent, resultCode)) {
                webViewClient.setFileAttached(true)
                view.completeActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    /**
     * WebView history is used only while logged in; a logged-out user always leaves through the
     * view's back handling.
     */
    override fun onBackPressed() {
        if (loginService.isLoggedIn() && webView.canGoBack()) {
            webView.goBack()
        } else {
            view.goBack()
        }
    }

    /**
     * The callback picks the first page once app settings are updated: auto-login with the saved
     * credentials, or the login page.
     */
    override fun onCreate() {
        super.onCreate()

        updateAppSettings {
            if (loginService.isAutoLoginEnabled()) {
                autoLogin()
            } else {
                val url = uriService.parse(context.getString(R.string.login_next_uri)).toString()
                urlRequested(url)
            }
        }

        // Desktop mode starts on for tablets and off for phones; onLogout restores the same
        // default.
        systemService.setDesktopMode(systemService.isTablet())
        updateDefaultLayout()
        Log.d(TAG, "PushNotificationService InstanceId: ${deviceService.getToken()}")
    }

    override fun onHelpClick() {
        urlRequested(headerModel.getHelpUri())
    }

    override fun onHomeClick() {
        urlRequested(headerModel.getDashboardUri())
    }

    /**
     * The token is deleted, the credentials blanked and the flag cleared before the logout URI
     * loads, so pageFinished takes its logged-out branch for that page instead of the
     * platform-logout branch, and no auto-login follows.
     */
    override fun onLogout() {
        deviceService.deleteToken()
        loginService.setAuthentication(Authentication(username = "", password = ""))
        loginService.setLoggedIn(false)
        systemService.setDesktopMode(systemService.isTablet())

        urlRequested(headerModel.getLogoutUri())

        // Cookies and history are cleared after the logout request is issued.
        Application.clearCookies()
        clearHistory()

        view.resetMenu()
    }

    /**
     * Nothing changes while the WebView has no last valid URL.
     */
    override fun onOrientationChange() {
        val urlString = webView.getLastValidUrl()

        if (urlString != null) {
            val uri = uriService.parse(urlString)
            view.setFullScreenMode(uriService.isFullscreen(uri))
        }
    }

    /**
     * Reloads the last valid URL after uriService.filterReloadLink has rewritten it; used by the
     * pull-to-refresh gesture and the connection-error retries.
     */
    override fun onRefresh() {
        val lastValidUrl = webView.getLastValidUrl()
        val url = uriService.filterReloadLink(lastValidUrl)
        urlRequested(url)
    }

    override fun onResume() {
        updateAppSettings {}
    }

    override fun onSearchClick() {
        webViewClient.execJS(headerModel.getSearchPanelJS())
    }

    override fun onToolboxClick() {
        webViewClient.execJS(headerModel.getToolboxPanelJS())
    }

    /**
     * A successful preferred-URL update sets the screen-resolution cookie and shows the WebView
     * error modal; a failure shows the connection-error modal with a reload.
     */
    override fun onWebviewError() {
        systemService.updatePreferredUrl().subscribe({
            addScreenResCookie()
            view.showModalWebviewError()
        }, {
            view.showModalConnectionError({ onRefresh() })
        })
    }

    /**
     * Example: while logged out, a dashboard page that is not login, forgot-password, platform
     * logout or error marks the user logged in and refreshes the device token; while logged in,
     * the platform-logout page clears cookies, history and the flag, then tries auto-login.
     */
    override fun pageFinished(url: String) {
        val uri = uriService.parse(url)

        if (loginService.isLoggedIn() && uriService.isPlatformLogout(uri)) {
            Log.d(TAG, "User logout detected")

            Application.clearCookies()
            clearHistory()

            loginService.setLoggedIn(false)
            view.resetMenu()

            autoLogin()
        } else if (!loginService.isLoggedIn() && !uriService.isLoginPage(uri) && !uriService.isForgotPasswordPage(uri)
            && !uriService.isPlatformLogout(uri) && !uriService.isErrorPage(uri)
        ) {
            Log.d(TAG, "User login detected")

            loginService.setLoggedIn(true)
            deviceService.updateToken()

            if (systemService.areNotificationsEnabled()) {
                checkUnsetNotifications()
            }
        }

        // This reads the state just set above, so a page that completes a login also drains
        // onLogin; each action is removed before it runs, so it runs once.
        if (loginService.isLoggedIn()) {
            view.hideLoginSettings()

            updateUserLayout()

            while (onLogin.isNotEmpty()) {
                onLogin.remove()()
            }
        } else {
            // Example: with auto-login on, the settings appear only on the login page; with it
            // off, they appear on every logged-out page except forgot-password.
            if ((!loginService.isAutoLoginEnabled() && !uriService.isForgotPasswordPage(uri)) || uriService.isLoginPage(uri)) {
                showLoginSettings()
            }

            updateDefaultLayout()
        }

        // Orientation and full-screen mode are recomputed for every finished page, whatever the
        // login state.
        view.setOrientation(uriService.isHorizontal(uri))
        view.setFullScreenMode(uriService.isFullscreen(uri))
    }

    /**
     * The notification-settings item is set when the profile request returns, which can be after
     * the loop below; it is hidden while the session is impersonated, and when the request fails
     * it follows login state alone.
     */
    override fun prepareOptionsMenu(menu: Menu) {
        val isLoggedIn = loginService.isLoggedIn()
        val isDesktopMode = systemService.isDesktopMode()
        val header = headerModel.getHeader()
        userService.getUserProfile().run {
            subscribe({ response ->
                menu.findItem(R.id.menuNotificationSettings).setVisible(isLoggedIn && !response.getSession().getImpersonated())
            }, {
                menu.findItem(R.id.menuNotificationSettings).setVisible(isLoggedIn)
            })
        }

        // The hamburger shows only on phones, for a logged-in user with an active toolbox.
        view.setHamburgerVisible(isLoggedIn && !systemService.isTablet() && (headerModel.isToolboxActive()))
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)

            when (item.itemId) {
                // The account item shows when the profile is visible or an impersonation or
                // country emulation is active; its enabled state needs no login and is false when
                // there is no header.
                R.id.menuAccount -> {
                    item.isVisible = isLoggedIn && header != null
                            && (header.getProfile().isVisible()
                            || header.getUserImpersonation().isActive()
                            || header.getCountryEmulation().isActive())
                    item.isEnabled = header != null &&
                            (header.getProfile().isActive()
                                    || header.getUserImpersonation().isActive()
                                    || header.getCountryEmulation().isActive())
                }
                // Exactly one of the desktop and mobile items shows for a phone user who is logged
                // in, depending on the current mode; tablets never see the mobile item.
                R.id.menuDesktop -> item.isVisible = isLoggedIn && !isDesktopMode!!
                R.id.menuHelp -> {
                    item.isVisible = isLoggedIn && header != null && header.getHelp().isVisible()
                    item.isEnabled = header != null && header.getHelp().isActive()
                }
                R.id.menuHome -> {
                    item.isVisible = isLoggedIn && header != null && header.getHome().isVisible()
                    item.isEnabled = header != null && header.getHome().isActive()
                }
                R.id.menuLogout -> item.isVisible = isLoggedIn
                R.id.menuMobile -> item.isVisible = isLoggedIn && isDesktopMode!! && !systemService.isTablet()
                R.id.menuNotificationList -> {
                    item.isVisible = isLoggedIn && header != null && header.getNotifications().isVisible()
                    item.isEnabled = header != null && header.getNotifications().isActive()
                }
                R.id.menuSearch -> {
                    item.isVisible = isLoggedIn && header != null && header.getSearch().isVisible()
                    item.isEnabled = header != null && header.getSearch().isActive()
                }
            }
        }

        view.setAvatarVisible(isLoggedIn)
    }

    override fun requestLocationPermission(locationRequest: LocationRequest) {
        view.requestLocationPermission(locationRequest)
    }

    /**
     * The mode is saved, applied to the view, then the current page reloads.
     */
    override fun setDesktopMode(desktopMode: Boolean) {
        systemService.setDesktopMode(desktopMode)
        view.setDesktopMode(desktopMode)
        onRefresh()
    }

    override fun setWebViewProgress(progress: Int) {
        view.setProgressBar(progress)
        webViewClient.setProgress(progress)
    }

    /**
     * Blocked URIs are refused, and so are same-origin URIs that are bogus files or downloadable;
     * an exception while parsing or checking leaves the result false.
     */
    override fun shouldLoadResource(url: String): Boolean {
        var loadUrl = false
        try{
            val uri = uriService.parse(url)
            loadUrl = !uriService.isBlocked(uri) && !(uriService.isSameOrigin(uri) && (uriService.isBogusFile(uri) || uriService.isDownloadable(uri)))
        } catch (e: Exception) {}
        return loadUrl
    }

    override fun showAlertDialog(
        title: String,
        message: String,
        positiveButton: String,
        positiveAction: () -> Unit,
        negativeButton: String,
        negativeAction: () -> Unit
    ) {
        view.showAlertDialog(
            title,
            message,
            positiveButton,
            positiveAction,
            negativeButton,
            negativeAction)
    }

    override fun showFullScreenView(fullscreenFrameLayout: FrameLayout) {
        view.showFullScreenView(fullscreenFrameLayout)
    }

    override fun showLoginSettings() {
        view.showLoginSettings(loginService.getAuthentication(), loginService.isLoggedIn())
    }

    /**
     * Same-origin URIs load in the WebView with any post data; every other URI opens in the
     * external browser, and its post data is dropped.
     */
    override fun urlRequested(uri: Uri, postData: String?) {
        if (uriService.isSameOrigin(uri)) {
            webViewClient.loadUrl(uri, postData)
        } else {
            externalBrowserService.open(uri)
        }
    }
}
