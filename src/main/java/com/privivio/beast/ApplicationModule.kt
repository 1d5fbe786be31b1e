/*
 * Supplies the networking graph to the dependency component. An interceptor stamps each request
 * with the current cookie string and a User-Agent, and an OkHttp builder adds that interceptor
 * with shared timeouts. A Retrofit builder then wraps the resulting client with a lenient Jackson
 * mapper and RxJava2 adapters. Nested bindings map the app object to Context and one presenter
 * type to two contracts.
 */
package com.privivio.beast

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.privivio.beast.modules.common.TimeHelper
import com.privivio.beast.modules.system.SystemService
import com.privivio.beast.ui.main.MainActivityContract
import com.privivio.beast.ui.main.MainActivityPresenter
import com.privivio.beast.ui.main.webview.WebViewClient
import com.privivio.beast.ui.main.webview.WebViewContract
import dagger.Binds
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import java.util.concurrent.TimeUnit
import dagger.Lazy

/**
 * The class and provideOkHttpClientBuilder are open, so a subclass returned from
 * Application.getApplicationModule can replace the HTTP setup.
 */
@Module
open class ApplicationModule(private val application: Application) {

    @Provides
    fun providesApplication(): Application {
        return application
    }

    @Provides
    fun providesSharedPreferences(application: Application) : SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(application)
    }

    @Provides
    fun provideInterceptor(systemService: Lazy<SystemService>, context: Context): Interceptor {
        return Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()

            // The Lazy is resolved on the first request rather than at construction, so SystemService
            // is not created until then; the cookie string is still read anew for every request, so
            // the interceptor always sends the current one.
            val cookieHeader = systemService.get().cookieString
            // When the cookie string is null, no Cookie header is set; header() replaces any
            // Cookie header already on the request rather than adding a second one.
            cookieHeader?.let {
                Log.d("AddCookiesInterceptor", "Adding Header: Cookie")
                requestBuilder.header("Cookie", cookieHeader)
            }

            // Set on every request after the cookie step; header() overwrites any User-Agent the
            // caller set.
            requestBuilder.header("User-Agent", Application.buildUserAgentHeader(context))

            chain.proceed(requestBuilder.build())
        }
    }

    @Provides
    fun provideObjectMapper(): ObjectMapper {
        // Unknown JSON fields are ignored, empty strings are read as null objects, and dates are
        // written as text rather than numeric timestamps, in TimeHelper.DEFAULT_TIMEZONE.
        return ObjectMapper()
                .registerKotlinModule()
                .setTimeZone(TimeHelper.DEFAULT_TIMEZONE)
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
                .configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
    }

    /**
     * Returns a builder rather than a client, so an override can change settings before
     * provideOkHttpClient builds it.
     */
    @Provides
    open fun provideOkHttpClientBuilder(interceptor: Interceptor): OkHttpClient.Builder {
        return OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(REQUEST_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(REQUEST_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(REQUEST_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
    }

    @Provides
    fun provideOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient {
        return builder.build()
    }

    /**
     * Returns an unfinished Retrofit.Builder with no base URL, so each consumer must set one
     * before build().
     */
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient, objectMapper: ObjectMapper): Retrofit.Builder {
        return Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
    }

    @Module interface Declarations {
        /**
         * Context requests receive the Application object itself.
         */
        @Binds
        fun bindsContext(application: Application): Context
        @Binds
        fun bindsMainActivityPresenter(mainActivityPresenter: MainActivityPresenter): MainActivityContract.Presenter
        @Binds
        fun bindsWebViewView(webViewClient: WebViewClient): WebViewContract.View
        /**
         * MainActivityPresenter also serves as WebViewContract.Presenter, so it implements both
         * contracts.
         */
        @Binds
        fun bindsWebViewPresenter(mainActivityPresenter: MainActivityPresenter): WebViewContract.Presenter
    }

    companion object {
        /**
         * 120000 ms is two minutes, applied to connect, read and write each, and to a page load.
         */
        const val REQUEST_TIMEOUT_MILLISECONDS: Long = 120000
    }
}
