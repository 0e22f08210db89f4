/*
 * Carries one network reply's status code, timings, headers, optional body and an untyped
 * delegate; the defaults describe an empty 200 reply.
 */
package unnamed

internal data class NetworkResponse(
    val code: Int = 200,
    val requestMillis: Long = 0,
    val responseMillis: Long = 0,
    val headers: Headers = Headers.EMPTY,
    val body: SourceResponseBody? = null,
    val delegate: Any? = null,
)
