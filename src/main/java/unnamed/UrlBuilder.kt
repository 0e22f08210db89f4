/*
 * Turns an HttpUrl into text: the base URL, followed by "?" and the query only when a query is
 * present.
 */
package unnamed

internal object UrlBuilder {

    @JvmStatic
    fun buildUrl(httpUrl: HttpUrl): String {
        return httpUrl.let {
            val baseUrl = it.baseUrl()
            val query = it.query()
            // An empty but non-null query still adds a trailing "?".
            if (query != null) {
                "$baseUrl?$query"
            } else {
                baseUrl
            }
        }
    }
}
