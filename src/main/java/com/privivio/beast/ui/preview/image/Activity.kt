/*
 * Image preview screen: onCreate injects dependencies, binds itself to the presenter and passes on
 * its intent, and the presenter then calls preview, which loads the URI into a zoomable PhotoView.
 */
package com.privivio.beast.ui.preview.image

import android.net.Uri
import android.os.Bundle
import com.github.chrisbanes.photoview.PhotoView
import com.privivio.beast.Application
import com.privivio.beast.R
import com.privivio.beast.ui.GlideApp

class Activity : com.privivio.beast.ui.preview.BaseActivity<ActivityPresenter>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preview_image)
        Application.applicationComponent.inject(this)

        // The view must be bound before handleIntent, because the presenter calls back into it.
        presenter.view = this

        presenter.handleIntent(intent)
    }

    override fun preview(uri: Uri) {
        GlideApp.with(this)
                .load(uri)
                .into(findViewById<PhotoView>(R.id.previewImage))
    }
}
