/*
 * Video preview screen that plays the intent's URI in a VideoView, sending SystemService's cookie
 * string as a Cookie header when there is one. onCreate must inject and bind the presenter before
 * handleIntent, which calls preview.
 */
package com.privivio.beast.ui.preview.video

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.widget.MediaController
import android.widget.VideoView
import com.privivio.beast.Application
import com.privivio.beast.R
import com.privivio.beast.modules.system.SystemService
import javax.inject.Inject

class Activity : com.privivio.beast.ui.preview.BaseActivity<ActivityPresenter>() {
    @Inject
    lateinit var systemService: SystemService

    private fun buildMediaController(): MediaController {
        // The anonymous subclass sees key events first; the back key finishes the activity and is
        // still passed on to the default handling.
        val mediaController = object : MediaController(this) {
            override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                // The controller swallows the back key, so close the preview from here
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    (getContext() as Activity).finish()
                }

                return super.dispatchKeyEvent(event)
            }
        }

        mediaController.setAnchorView(findViewById(R.id.previewVideo))
        return mediaController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preview_video)
        Application.applicationComponent.inject(this)

        presenter.view = this

        presenter.handleIntent(intent)
    }

    override fun preview(uri: Uri) {
        val headers = HashMap<String, String>()
        val cookie = systemService.cookieString

        // With no cookie, the video is requested with an empty header map.
        if (cookie != null) {
            headers["Cookie"] = cookie
        }

        findViewById<VideoView>(R.id.previewVideo).setVideoURI(uri, headers)
        findViewById<VideoView>(R.id.previewVideo).setMediaController(buildMediaController())
        findViewById<VideoView>(R.id.previewVideo).start()
    }
}
