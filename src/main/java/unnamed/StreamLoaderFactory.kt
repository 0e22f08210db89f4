/*
 * Declares how embedded content gets an input stream, loader options with an SSL flag and a stream
 * check, each returning a Result2.
 */
package unnamed

import java.io.InputStream

interface StreamLoaderFactory {

    fun createStreamLoader(item : EmbeddedContent): Result2<AppException, InputStream>

    fun createLoaderOptions(item : EmbeddedContent, manageSsl: Boolean): Result2.Success<Boolean>

    fun checkStream(item : EmbeddedContent, stream: InputStream): Result2<AppException, Boolean>

}
