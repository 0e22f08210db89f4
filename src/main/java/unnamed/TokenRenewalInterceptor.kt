/*
 * Runs in the OkHttp chain. Each call rebuilds the URL with the extra query parameters, then sends
 * the request through send(), which authenticates it and adds the headers. A 401 triggers at most
 * one token renewal and one resend of the same rebuilt request.
 */
package unnamed

import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the configured query parameters and headers to each request and lets the authorization
 * manager authorize it; when the server answers 401, renews the token once and sends it again.
 */
internal class TokenRenewalInterceptor(
    private val networkInterceptor: NetworkInterceptor,
    private val queryParameters: HashMap<String, String>,
    private val authorizationManager: AuthorizationManager2?,
    private val headers: HashMap<String, String>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addQueryParameter appends, so a name already in the URL ends up there twice.
        val url = chain.request().url.newBuilder().apply {
            queryParameters.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        val request = chain.request().newBuilder().url(url).build()
        val response = send(request, chain)
        if (response.code != HttpURLConnection.HTTP_UNAUTHORIZED || authorizationManager == null) {
            return response
        }
        // The token was refused: the request is sent once more only when a new one was obtained.
        if (authorizationManager.renewToken() !is Result2.Success) {
            return response
        }
        // The refused response is closed before the resend so its connection is released.
        response.close()
        return send(request, chain)
    }

    private fun send(request: Request, chain: Interceptor.Chain): Response {
        // Authentication runs on every send, so the resend carries the renewed token.
        val authorized = authorizationManager?.authenticate(request) ?: request
        return NetworkInterceptor.execute(authorized, chain, authorized.cacheControl, headers)
    }
}
