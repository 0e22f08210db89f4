package unnamed

import java.io.InputStream

interface StreamLoaderFactory {

    /**
     * Fails with a StreamError instead of throwing.
     */
    fun createStreamLoader(item : EmbeddedContent): Result<StreamError, InputStream>

    /**
     * manageSsl decides whether SSL handling is set in the options.
     */
    fun createLoaderOptions(item : EmbeddedContent, manageSsl: Boolean): Result.Success

    fun checkStream(item : EmbeddedContent, stream: InputStream): Result<StreamError, Boolean>

}
