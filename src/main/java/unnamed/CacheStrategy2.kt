/*
 * Decides whether an HTTP response may be cached, from its status code and the no-store flags in
 * the Cache-Control of both the request and the response. The class only holds an optional request
 * and response pair. The decision is made in the companion's isCacheable, which needs both values
 * to be non-null.
 */
package unnamed

import java.net.HttpURLConnection

class CacheStrategy2(val request: HttpRequest?, val response: HttpResponse?) {
    companion object {
        /**
         * Any status not listed returns false at once. Each listed status either returns from its
         * own branch or falls through to the shared no-store check after the when. For example, a
         * 200 gives false if either side says no-store, and true otherwise.
         */
        fun isCacheable(request: HttpRequest, response: HttpResponse): Boolean {
            when (response.code) {
                HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
                HttpURLConnection.HTTP_GONE,
                HttpURLConnection.HTTP_REQ_TOO_LONG,
                HttpURLConnection.HTTP_NOT_IMPLEMENTED -> {
                    // These codes can be cached unless headers forbid it.
                }

                // 300 and 301 give their result here and never reach the final check.
                HttpURLConnection.HTTP_MULT_CHOICE,
                HttpURLConnection.HTTP_MOVED_PERM -> {
                    if (!response.cacheControl().noStore && !request.cacheControl().noStore) {
                        return true
                    } else {
                        return false
                    }
                }

                // A 302 is rejected when it has no Expires header, no max-age (-1 means absent)
                // and neither public nor private. Any one of these lets it go on to the no-store
                // check.
                HttpURLConnection.HTTP_MOVED_TEMP -> {
                    // These codes can only be cached with the right response headers.
                    if (response.header("Expires") == null &&
                        response.cacheControl().maxAgeSeconds == -1 &&
                        !response.cacheControl().isPublic &&
                        !response.cacheControl().isPrivate
                    ) {
                        return false
                    }
                }

                HttpURLConnection.HTTP_NO_CONTENT -> {
                    // These codes can be cached unless headers forbid it.
                }

                // Temporary redirect
                307 -> {
                    // A 307 passes the same expiry test as 302.
                    if (response.header("Expires") == null &&
                        response.cacheControl().maxAgeSeconds == -1 &&
                        !response.cacheControl().isPublic &&
                        !response.cacheControl().isPrivate
                    ) {
                        return false
                    }
                }
                // Permanent redirect
                308,
                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_BAD_METHOD -> {
                    // When either side has no-store, this branch does not return, and the check
                    // after the when then gives false.
                    if (!response.cacheControl().noStore && !request.cacheControl().noStore) {
                        return true
                    }
                }
                else -> return false
            }
            // This is the shared final step for 200, 203, 204, 410, 414, 501 and for any 302 or
            // 307 that passed its expiry test.
            if (response.cacheControl().noStore || request.cacheControl().noStore) {
                return false
            }
            return true
        }
    }
}
