/*
 * Converts between the app's network types and an HTTP client's types. toRequest copies the
 * status, timestamps and headers into a NetworkResponse and wraps the body's source without
 * reading it. mapResponse reads the whole request body into memory before it builds the client
 * request.
 */
package unnamed

internal fun HttpResponse.toRequest(): NetworkResponse {
    val statusCode = code
    val headers = Headers.Builder().apply {
        this@toRequest.headers.forEach { (key, value) ->
            add(key, value)
        }
    }.build()
    val bodySource = body
    val body = bodySource
        ?.source()
        ?.let { source ->
            SourceResponseBody(
                source = source,
            )
        }
    return NetworkResponse(statusCode, sentRequestAtMillis, receivedResponseAtMillis, headers, body, this)
}

internal suspend fun NetworkRequest.mapResponse(): HttpRequest {
    val requestBuilder = HttpRequestBuilder()
    requestBuilder.url(url)

    val bodyContent = body?.fetchMonitor()

    val requestBody = bodyContent?.let { ByteStringRequestBody(
        contentType = null,
        value = it,
    ) }
    requestBuilder.method(method = method, body = requestBody)
    val headerBuilder = ResponseHeaders.Builder()
    // Each value of a multi-valued header is added on its own, so repeated values are kept.
    for ((key, values) in headers.valuesByName) {
        for (value in values) {
            headerBuilder.add(key, value)
        }
    }
    requestBuilder.headers(headers = headerBuilder.build())
    return requestBuilder.build()
}

/**
 * Writes all the content into a fresh buffer, then reads the full buffer size back as one
 * ByteString.
 */
internal suspend fun FetchMonitor.fetchMonitor(): ByteString {
    val buffer = Buffer2()
    writeTo(buffer)
    return buffer.readByteString(buffer.size)
}
