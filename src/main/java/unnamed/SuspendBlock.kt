/*
 * Runs block on the response, but only for a 2xx or 304 status.
 */
package unnamed

import coil3.network.HttpException

suspend fun <T> NetworkResponse.suspendBlock(block: suspend NetworkResponse.() -> T): T {
    val statusCode = statusCode
    // For example, 204 and 304 pass, while 302 and 404 throw.
    if (statusCode !in 200 until 300 && statusCode != 304
    ) {
        throw HttpException("HTTP ${this.statusCode}")
    }
    return block()
}
