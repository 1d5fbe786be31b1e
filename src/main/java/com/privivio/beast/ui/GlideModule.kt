/*
 * Makes Glide fetch GlideUrl images through an injected OkHttp client instead of its default
 * network stack. Injection happens in the initializer, so the application component must exist
 * before Glide creates this module.
 */
package com.privivio.beast.ui

import android.annotation.SuppressLint
import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.privivio.beast.Application

import okhttp3.OkHttpClient

import java.io.InputStream

import javax.inject.Inject

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    @Inject
    lateinit var okHttpClient: OkHttpClient

    init {
        // Runs at construction, which sets okHttpClient before registerComponents reads it.
        Application.applicationComponent.inject(this)
    }

    @SuppressLint("CheckResult")
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace drops any existing GlideUrl-to-InputStream loaders, so every such load uses this
        // client.
        glide.registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }
}
