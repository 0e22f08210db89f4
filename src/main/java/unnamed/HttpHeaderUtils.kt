/*
 * Helpers that work on HTTP responses: deciding from method, status and framing headers whether a
 * body follows, and handing cookies parsed from headers to a cookie jar.
 */
package unnamed

object HttpHeaderUtils {
    init {
        // Header delimiter byte strings; the results are not kept.
        ByteStrings.encodeUtf8("\"\\")
        ByteStrings.encodeUtf8("\t ,=")
    }

    @JvmStatic
    fun hasBody(response: HttpResponse): Boolean {
        // HEAD requests never yield a body regardless of the response headers.
        if (response.request.method == "HEAD") {
            return false
        }

        val responseCode = response.code
        // Statuses outside 1xx, other than 204 and 304, always have a body: 200 returns true,
        // while 101 falls through.
        if ((responseCode < 100 || responseCode >= 200) &&
            responseCode != 204 &&
            responseCode != 304
        ) {
            return true
        }

        return when {
            // A bodiless status still counts if a content length other than -1 or chunked encoding
            // is declared.
            HttpUtils.headersContentLength(response) != -1L -> true
            "chunked".equals(HttpResponse.header(response, "Transfer-Encoding"), ignoreCase = true) -> true
            else -> false
        }
    }

    @JvmStatic
    fun storeCookies(cookieJar: CookieJar, url: HttpUrl, headers: Headers2) {
        // Compared by identity, so only the shared no-cookies jar skips parsing.
        if (cookieJar === CookieJar.NO_COOKIES) {
            return
        }

        val cookies = CookieParsers.parseAll(url, headers)
        if (cookies.isEmpty()) {
            return
        }

        cookieJar.saveFromResponse(url, cookies)
    }
}
