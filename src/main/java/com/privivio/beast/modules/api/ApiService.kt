package com.privivio.beast.modules.api

import android.net.Uri

import com.privivio.beast.domain.common.Response
import com.privivio.beast.modules.system.ConfigurationRepository

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import okhttp3.Headers

import java.io.Serializable

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result

/**
 * This service should be used to make all network requests. It keeps track of the retrofit
 * builder, the configuration (for the base url) and the memory cache.
 */
class ApiService(
    private val retrofitBuilder: Retrofit.Builder,
    private val configurationRepository: ConfigurationRepository,
    private val cache: MemoryCacheManager
) {

    /**
     * This method will create a new Retrofit instance. The base url is read from the configuration
     * every time, so a changed preferred url is picked up by the next request.
     */
    private val retrofit: Retrofit
        get() = retrofitBuilder.baseUrl(configurationRepository.getPreferredUrl()!!.toString()).build()

    /**
     * This method will fetch data from the given endpoint, and cache it on memory. It will also
     * emit cache data if it is not empty.
     */
    fun <T : Serializable> cacheData(
        endpoint: Single<Response<T>>,
        key: String
    ): Single<T> {
        // Every successful fetch overwrites the cached value under the key, so the next call
        // starts from the newest server data even if this subscription is later disposed.
        val request = fetchData(endpoint).doOnSuccess(Consumer<T> { cache[key] = it })
        // When a value is cached, it is emitted alone and no request is made (SkinsService removes
        // the entry to refetch); with no cache entry the request is made, and its value is emitted
        // and stored, or its error passed on.
        return cache.get<T>(key)?.let { Single.concat(Single.just(it), request).firstOrError() } ?: request
    }

    /**
     * This function will make the call to the server on a background scheduler and return the
     * result on the main thread.
     */
    fun <T : Serializable> call(endpoint: Single<Response<T>>): Single<Response<T>> =
        endpoint
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * This method will make a call to the given endpoint, and extract the data from the result.
     */
    fun <T : Serializable> fetchData(endpoint: Single<Response<T>>): Single<T> =
        call(endpoint).map(Function<Response<T>, T> { it.data })

    /**
     * This method will return the created endpoints to make the network requests.
     */
    val endpoints: Endpoints
        get() = retrofit.create(Endpoints::class.java)

    /**
     * This method will make a network call to a given url, and returns the HTTP headers of
     * the response, or no headers when the request got no response.
     */
    fun getHeaders(uri: Uri): Single<Headers?> = endpoints
        .head(uri.toString())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(Function<Result<Void>, Headers?> { it.response()?.headers() ?: Headers.of() })

    /**
     * This method Will remove the cache of the given key.
     */
    fun removeCache(key: String) {
        // Only the memory entry is dropped; a request already in flight for this key will write it
        // back when it succeeds.
        cache.remove(key)
    }
}
