/*
 * Contract for producing an OkHttp client and its requests; callers set each request's cache
 * policy through the CacheControl they pass.
 */
package unnamed

import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Builds a module's OkHttp client from its network configuration, and the GET and POST requests
 * sent with it.
 */
interface NetworkBuilderService {
    fun buildClient(): OkHttpClient

    fun buildGetRequest(url: String, cacheControl: CacheControl): Request

    fun buildPostRequest(url: String, body: RequestBody, cacheControl: CacheControl): Request
}
