/*
 * Drains the body into a new buffer, then use closes the body.
 */
package unnamed

import okio.Buffer

suspend fun SourceResponseBody.useCloseable(): Buffer{
    return Buffer().also {
        use { source ->
            source.writeTo(it)
        }
    }
}
