/*
 * Adds an Accept-Encoding header asking for Brotli or gzip when the request has none, then decodes
 * a response body sent in either encoding and rebuilds the response around the decoded stream.
 * Responses with no body, no Content-Encoding or another encoding are returned as received.
 */
package unnamed

internal class GzipDecompressionInterceptor private constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        if (chain.request().header("Accept-Encoding") == null) {
            val requestBuilder = chain.request().newBuilder()
            requestBuilder.header("Accept-Encoding", "br,gzip")
            val response = chain.proceed(requestBuilder.build())
            if (!HttpHeaderUtils.hasBody(response)) {
                return response
            }
            val body = response.body ?: return response
            val encoding = response.header("Content-Encoding") ?: return response
            val decompressed: BufferedSource2 = when {
                encoding.equals("br", ignoreCase = true) ->
                    Sources.buffer(
                        Sources.source(
                            BrotliSource(
                                body.source().inputStream()
                            )
                        )
                    )
                encoding.equals("gzip", ignoreCase = true) ->
                    Sources.buffer(GzipSource(body.source()))
                else -> return response
            }

            val responseBuilder = response.newBuilder()
            // Both headers describe the encoded bytes, so they are dropped, and the length of -1
            // below marks the decoded size as unknown.
            responseBuilder.headers.remove("Content-Encoding")
            responseBuilder.headers.remove("Content-Length")
            responseBuilder.body = SourceResponseBody(body.contentType(), -1L, decompressed)
            return responseBuilder.build()
        } else {
            // A caller who set Accept-Encoding itself gets the response with its body still
            // encoded.
            return chain.proceed(chain.request())
        }
    }

    companion object {
        @JvmField
        val instance = GzipDecompressionInterceptor()
    }
}
