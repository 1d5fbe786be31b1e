package com.privivio.beast.ui

import android.annotation.SuppressLint
import android.content.Context

import b.a.a.e_2
import b.a.a.k
import b.a.a.r.a_2

import com.bumptech.glide.integration.okhttp3.c_2
import com.bumptech.glide.load.p.g_2
import com.privivio.beast.Application

import f.x

import java.io.InputStream

import javax.inject.Inject

/**
 * Glide configuration that sends image downloads through the app's injected HTTP client.
 */
class GlideModule : a_2() {
    @Inject
    lateinit var okHttpClient: x

    init {
        // Injection happens at construction, so okHttpClient is set before registerComponents
        // runs.
        Application.applicationComponent.inject(this)
    }

    @SuppressLint("CheckResult")
    override fun registerComponents(context: Context, glide: e_2, registry: k) {
        // Replaces the default network loader so images use the same client settings as the rest
        // of the app.
        glide.g().b(g_2::class.java, InputStream::class.java, c_2.a_2(okHttpClient))
    }
}
