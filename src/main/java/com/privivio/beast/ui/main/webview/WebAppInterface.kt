/*
 * Exposes methods to page JavaScript through JavascriptInterface. handleContent picks a preview
 * activity by media type, or hands the download URI to the presenter. The other methods open a URI
 * in the external browser or fire a header request for a URI. Every string from the page goes
 * through the URI service's parse before use.
 */
package com.privivio.beast.ui.main.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface

import com.privivio.beast.modules.api.ApiService
import com.privivio.beast.modules.common.ExternalBrowserService
import com.privivio.beast.modules.common.MediaTypeService
import com.privivio.beast.modules.common.UriService
import com.privivio.beast.ui.main.MainActivityContract
import com.privivio.beast.ui.preview.BaseActivity
import com.privivio.beast.ui.preview.image.Activity as PreviewImageActivity
import com.privivio.beast.ui.preview.video.Activity as PreviewVideoActivity

import kotlin.reflect.KClass

class WebAppInterface(
    private val context: Context,
    private val uriService: UriService,
    private val externalBrowserService: ExternalBrowserService,
    private val mediaTypeService: MediaTypeService,
    private val presenter: MainActivityContract.Presenter,
    private val apiService: ApiService
) {
    @JavascriptInterface
    fun handleContent(downloadUri: String, viewUri: String, mediaType: String, forceDownload: Boolean) {
        if (!forceDownload) if (mediaTypeService.isPreviewableImage(mediaTypeService.parse(mediaType))) {
            // Previews use viewUri, while the fallback download uses downloadUri, so the page can
            // give a different address for each.
            preview(uriService.parse(viewUri), PreviewImageActivity::class)
            return
        } else if (mediaTypeService.isPreviewableVideo(mediaTypeService.parse(mediaType))) {
            preview(uriService.parse(viewUri), PreviewVideoActivity::class)
            return
        }

        presenter.downloadFile(uriService.parse(downloadUri))
    }

    private fun preview(uri: Uri, activity: KClass<out BaseActivity<*>>) {
        // FLAG_ACTIVITY_NEW_TASK lets the preview start from a plain Context, which need not be an
        // Activity.
        context.startActivity(Intent(context, activity.java)
            .setData(uri)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JavascriptInterface
    fun openInNewTab(uri: String) {
        externalBrowserService.open(uriService.parse(uri))
    }

    @JavascriptInterface
    fun handleHeadRequest(uri: String) {
        // The returned request is subscribed to only so that it runs; its result is not used.
        apiService.getHeaders(uriService.parse(uri)).subscribe()
    }
}
