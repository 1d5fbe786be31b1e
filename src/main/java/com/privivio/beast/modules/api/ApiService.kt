package com.privivio.beast.modules.api

import android.net.Uri

import com.privivio.beast.domain.common.Response
import com.privivio.beast.modules.system.ConfigurationRepository

import d.a.a0.f_2
import d.a.a0.n
import d.a.f0.b_2
import d.a.u
import d.a.x.b.a_2

import f.s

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
        get() = retrofitBuilder.baseUrl(configurationRepository.preferredUrl!!.toString()).build()

    /**
     * This method will fetch data from the given endpoint, and cache it on memory. It will also
     * emit cache data if it is not empty.
     */
    fun <T : Serializable> cacheData(
        endpoint: u<Response<T>>,
        key: String
    ): u<T> {
        // Every successful fetch overwrites the cached value under the key, so the next call
        // starts from the newest server data even if this subscription is later disposed.
        val request = fetchData(endpoint).a(f_2<T> { cache[key] = it })
        // When a value is cached, it is emitted first and the network result follows, so
        // subscribers may see two emissions; with no cache entry they see only the fetched one. A
        // failed request still ends the stream after the cached value.
        return cache.get<T>(key)?.let { u.a(u.a(it), request).a() } ?: request
    }

    /**
     * This function will make the call to the server on a background scheduler and return the
     * result on the main thread.
     */
    fun <T : Serializable> call(endpoint: u<Response<T>>): u<Response<T>> =
        endpoint
            .b(b_2.b())
            .a(a_2.a())

    /**
     * This method will make a call to the given endpoint, and extract the data from the result.
     */
    fun <T : Serializable> fetchData(endpoint: u<Response<T>>): u<T> =
        call(endpoint).b(n<Response<T>, T> { it.data })

    /**
     * This method will return the created endpoints to make the network requests.
     */
    val endpoints: Endpoints
        get() = retrofit.create(Endpoints::class.java)

    /**
     * This method will make a network call to a given url, and returns the HTTP headers of
     * the response.
     */
    fun getHeaders(uri: Uri): u<s?> = endpoints
        .head(uri.toString())
        .b(b_2.b())
        .a(a_2.a())
        .b(n<Result<Void>, s?> { it.response()?.headers() })

    /**
     * This method Will remove the cache of the given key.
     */
    fun removeCache(key: String) {
        // Only the memory entry is dropped; a request already in flight for this key will write it
        // back when it succeeds.
        cache.remove(key)
    }
}
