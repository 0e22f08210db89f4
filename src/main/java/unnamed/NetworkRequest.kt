/*
 * Immutable request description: URL, method, headers and an optional body.
 */
package unnamed

data class NetworkRequest(val url: String,
                          val method: String,
                          val headers: Headers,
                          val body: BodySource?)
