/*
 * Hosts the app's web content in a WebView and connects it to the presenter, the system
 * DownloadManager and Android runtime permissions. Web-triggered downloads go through
 * downloadFile: with write permission they are enqueued at once, otherwise they wait in
 * DownloadModel's queue until onRequestPermissionsResult drains it. Location requests from the
 * page are held as a single pending callback that respondLocationRequest answers and clears.
 * onCreate must inject dependencies before the WebView is configured and handed to the presenter.
 * A splash image covers the WebView until page progress reaches 100.
 */
package com.privivio.beast.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.privivio.beast.Application
import com.privivio.beast.R
import com.privivio.beast.domain.common.RequestCode
import com.privivio.beast.modules.api.ApiService
import com.privivio.beast.modules.common.DownloadModel
import com.privivio.beast.modules.common.UriService
import com.privivio.beast.modules.i18n.PhrasesService
import com.privivio.beast.modules.privacyPolicy.PrivacyPolicyService
import com.privivio.beast.ui.header.HeaderActivity
import com.privivio.beast.ui.main.webview.LocationRequest
import com.privivio.beast.ui.main.webview.WebAppInterface
import com.privivio.beast.ui.main.webview.WebChromeClient
import com.privivio.beast.ui.main.webview.WebViewClient

import org.apache.commons.lang3.StringUtils

import java.io.File
import java.util.HashSet

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

/**
 * The main Activity, displays views and does permission handling.
 */
class MainActivity : HeaderActivity<MainActivityPresenter>(),
        MainActivityContract.View {
    // Decides in onCreate and onResume whether to ask for write permission or to show the privacy
    // policy first.
    @Inject
    lateinit var privacyPolicyService: PrivacyPolicyService

    @Inject
    lateinit var webChromeClient: WebChromeClient

    @Inject
    lateinit var webViewClient: WebViewClient

    @Inject
    lateinit var webAppInterface: WebAppInterface

    @Inject
    lateinit var uriService: UriService

    // Supplies the response headers that addToDownloadManager reads the download file name from.
    @Inject
    lateinit var apiService: ApiService

    // Supplies the localized texts for the location rationale dialog.
    @Inject
    lateinit var phrasesService: PhrasesService

    /**
     * Callback location request that was requested during request.
     *
     * Used by [respondLocationRequest] to set the permission request result
     */
    private var locationRequest: LocationRequest? = null

    // whether write permissions have already been requested
    private var haveRequestedExternalWritePermission: Boolean = false

    // Holds the queue of URIs that wait for write permission; its receivers are registered in
    // initDownloadManagerAndModel and unregistered in onDestroy.
    private lateinit var downloadModel: DownloadModel

    private lateinit var downloadManager: DownloadManager

    // Stays true until the delayed task in setProgressBar hides the splash; after that,
    // setProgressBar no longer touches the handler.
    private var isSplashVisible: Boolean = true

    // Saves into a "wm-downloads" subfolder of the public Downloads directory; the request is only
    // enqueued once the header lookup delivers a result.
    private fun addToDownloadManager(uri: Uri) {
        val directory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS)
        val downloadDirName = directory.absolutePath + File.separator + "wm-downloads"
        val downloadDirectory = File(downloadDirName)
        try {
            val downloading = getString(R.string.downloading)
            showToast(downloading)

            // A failed mkdirs is only logged, and the request is still prepared and enqueued.
            if (!downloadDirectory.isDirectory && !downloadDirectory.mkdirs()) {
                Log.d(this.javaClass.name,
                        "Download directory not created:" + downloadDirectory.absolutePath)
            }

            val request = DownloadManager.Request(uri)
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            // The session cookie string is attached only for same-origin URIs, so it is not sent
            // to other hosts.
            if (uriService.isSameOrigin(uri)) {
                request.addRequestHeader("Cookie", systemService.cookieString)
            }

            apiService.getHeaders(uri)
                    .subscribe { headers ->
                        val contentDisposition = headers?.get("Content-Disposition")
                        // Example: header `attachment; filename="../report.pdf"` gives
                        // `"../report.pdf"`, stripping quotes gives `../report.pdf`, and File.name
                        // keeps `report.pdf`. A missing header or a missing "filename=" gives null
                        // or empty, as do ".", "..", and all of these fall back to the renamed
                        // file name taken from the URI.
                        val substringNeeded = "filename="
                        // Only the header's last path segment is used, so the file stays in the download folder.
                        val filename = StringUtils.strip(StringUtils.substringAfter(contentDisposition, substringNeeded), "\"")
                                ?.let { File(it).name }?.takeUnless { it.isEmpty() || it == "." || it == ".." }
                                ?: uriService.renameForDownload(uriService.getFilename(uri))


                        // set destination
                        request.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS, "wm-downloads" + File.separator + filename)

                        // get download service and enqueue file
                        downloadManager.enqueue(request)
                    }
        } catch (e: Exception) {
            // Reached when building the request throws, for example when DownloadManager.Request
            // rejects the URI.
            val message = getString(R.string.saveFailed)
            showToast(message)
        }
    }

    // Drains in FIFO order, removing each URI before handing it over so it cannot be submitted
    // twice.
    private fun downloadAllInQueue() {
        while (downloadModel.queue.isNotEmpty()) {
            addToDownloadManager(downloadModel.queue.removeFirst())
        }
    }

    private fun initDownloadManagerAndModel() {
        // Must run before downloadFile or downloadAllInQueue touch these lateinit fields; the !!
        // throws if no DownloadManager service exists.
        downloadManager = ContextCompat.getSystemService(this, DownloadManager::class.java)!!
        downloadModel = DownloadModel(downloadManager)
        downloadModel.registerReceivers(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initializeWebView() {
        webViewClient.bindWebView(webView)
        webView.setWebViewClient(webViewClient)
        // Pages reach webAppInterface through a JavaScript object named AndroidApp, which requires
        // JavaScript to be enabled below.
        webView.addJavascriptInterface(webAppInterface, "AndroidApp")

        val settings = webView.settings

        // enable JavaScript
        settings.javaScriptEnabled = true

        // With multiple windows supported, requests to open a new window are passed to the
        // WebChromeClient instead of loading in this view.
        settings.setSupportMultipleWindows(true)

        // enable zoom controls and allow pinch to zoom
        settings.builtInZoomControls = true

        // hide zoom controls
        settings.displayZoomControls = false

        // make it auto rescale html pages so they are visible fully on screen
        settings.loadWithOverviewMode = true

        // content is rendered at desired width, then zoomed to fit the screen
        settings.useWideViewPort = true

        // turn on DOM storage
        settings.domStorageEnabled = true

        // append a custom user agent description to WebView's default user-agent string
        settings.userAgentString = "${settings.userAgentString}; ${Application.buildUserAgentHeader(this)}"

        // HTTPS pages will not load HTTP subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        webView.webChromeClient = webChromeClient

        // render the WebView without a hardware or software layer
        webView.setLayerType(View.LAYER_TYPE_NONE, null)

        // set listener for file downloads
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val uri = uriService.parse(url)
            // Only URLs from another origin, or containing "pdfgen" or ".pdf", are downloaded;
            // other same-origin downloads are ignored here. Example: a same-origin link to a .zip
            // file is ignored, while a same-origin link to report.pdf is downloaded.
            if (!uriService.isSameOrigin(uri) || url.contains("pdfgen") || url.contains(".pdf")) {
                downloadFile(uri)
            }
        }
    }

    // Answers the pending location callback at most once; clearing it makes a later call, such as
    // a permission result after "postpone", do nothing.
    fun respondLocationRequest(response: Boolean) {
        locationRequest?.apply(response)
        locationRequest = null
    }

    // The downloadable form of the URI is what gets queued or enqueued. Without write permission
    // it is queued and permission is requested; if the user denies, it stays in the queue and is
    // downloaded on a later grant.
    override fun downloadFile(uri: Uri) {
        val newUri = uriService.createDownloadableUri(uri)
        val checkSelfPermission = ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            val queue = downloadModel.queue
            queue.add(newUri)

            requestWritePermissions()
            return
        }
        addToDownloadManager(newUri)
    }

    override fun onBackPressed() {
        // super is not called, so the presenter alone decides what back does.
        presenter.onBackPressed()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        presenter.onOrientationChange()
    }

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Injection must come first, because every @Inject field is used below.
        Application.applicationComponent.inject(this)
        presenter.view = this

        // The WebView is configured before the presenter receives it.
        initializeWebView()

        presenter.bindWebView(webView)
        presenter.bindWebViewClient(webViewClient)

        presenter.handleIntent(intent)


        presenter.onCreate()
        initDownloadManagerAndModel()

        // If the policy is not yet accepted, write permission is not asked here; onResume asks
        // later, once the policy has been accepted.
        if (privacyPolicyService.isAccepted()) {
            requestWritePermissions()
        } else {
            showPrivacyPolicy()
        }
    }

    override fun onDestroy() {
        // Unregisters the receivers from initDownloadManagerAndModel before the activity is torn
        // down.
        downloadModel.unregisterReceivers(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter.handleIntent(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        // Collects granted permissions by matching indices; a cancelled request has empty arrays,
        // so both branches below treat it as a denial.
        val allowedPermissions: MutableSet<String> = HashSet()

        for (i in permissions.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                allowedPermissions.add(permissions[i])
            }
        }

        try {
            // A code with no RequestCode match ends in the catch below and is only logged.
            val requestCodeEnum = RequestCode.forValue(requestCode)
            if (requestCodeEnum == RequestCode.WRITE_STORAGE) {


                if (allowedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // process all queued download requests
                    downloadAllInQueue()
                } else {
                    val permissionDeniedMsg = applicationContext
                            .getString(R.string.errorDownloadPermission)
                    showToast(permissionDeniedMsg)
                }
            } else if (requestCodeEnum == RequestCode.LOCATION) {
                // Location counts as granted only when ACCESS_FINE_LOCATION itself was granted.
                respondLocationRequest(allowedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
            }
        } catch (e: IllegalArgumentException) {
            // Unknown permission request code
            Log.e("MainActivity", "Unknown permission request id.", e)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Restore the session
        webView.restoreState(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        // request write permissions if terms have been accepted, but write permissions were not requested
        if (privacyPolicyService.isAccepted() && !haveRequestedExternalWritePermission) {
            requestWritePermissions()
        }
        super.onResume()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Save the session
        webView.saveState(savedInstanceState)
        super.onSaveInstanceState(savedInstanceState)
    }

    // When permission is missing, the callback is stored and a rationale dialog is shown. OK
    // triggers the system request, answered later in onRequestPermissionsResult, and postpone
    // answers false at once. Each phrase key must be present, or the !! throws.
    override fun requestLocationPermission(locationRequest: LocationRequest) {
        val checkSelfPermission = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)

        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            // Store callback for later
            this.locationRequest = locationRequest

            phrasesService.getPhrases().subscribe { phrases ->
                presenter.showAlertDialog(
                        phrases["system.settings.geolocation.access.title"]!!,
                        phrases["system.settings.geolocation.access.rationale"]!!,
                        phrases["button.ok"]!!,
                        {
                            // Request permission
                            ActivityCompat.requestPermissions(
                                    this,
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    RequestCode.LOCATION.value
                            )
                        },
                        phrases["system.settings.geolocation.access.postpone"]!!,
                        {
                            // Send empty response
                            respondLocationRequest(false)

                        }
                )
            }
        } else {
            // If permission is granted, apply the callback immediately and skip rationale
            locationRequest.apply(true)
        }
    }

    // The flag is set before delegating, so onResume does not ask a second time.
    override fun requestWritePermissions() {
        // remember that write permissions were requested
        haveRequestedExternalWritePermission = true

        // call super
        super.requestWritePermissions()
    }

    override fun setProgressBar(progress: Int) {
        if (isSplashVisible) {
            // Each call while the splash is shown cancels everything pending on the handler, so a
            // value below 100 cancels an earlier scheduled hide. Example: 100 then 40 within one
            // second leaves the splash in place.
            handler.removeCallbacksAndMessages(null)
            if (progress == 100) {
                // The splash is hidden and the WebView shown 1000 ms after progress reaches 100.
                handler.postDelayed({
                    isSplashVisible = false
                    val splash = findViewById<ImageView>(R.id.splash)
                    splash.visibility = View.GONE
                    webView.visibility = View.VISIBLE
                }, 1000)
            }
        }

        super.setProgressBar(progress)
    }

    override fun showModalNotificationSettingsReview(showNotificationSettings: () -> Unit) {
        val res = resources
        val title = res.getString(R.string.notifications_accountSetting_review_title)
        val message = res.getString(R.string.notifications_accountSetting_review_message)
        val okBtn = res.getString(R.string.notifications_accountSetting_review_ok)
        val cancelBtn = res.getString(R.string.notifications_accountSetting_review_cancel)

        // Only OK runs the supplied callback; cancel does nothing.
        showModalOkCancel(
                title,
                message,
                okBtn,
                showNotificationSettings,
                cancelBtn,
                {}
        )
    }

    override fun showModalWebviewError() {
        val title = resources.getString(R.string.error_webview_title)
        val message = resources.getString(R.string.error_webview_message)
        val tryAgain = resources.getString(R.string.navigation_tryAgain)

        // Retry asks the presenter to reload the content.
        showModalRetry(title, message, tryAgain) {
            presenter.onRefresh()
        }
    }
}
