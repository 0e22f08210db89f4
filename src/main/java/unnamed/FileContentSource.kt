/*
 * Adapts a FileStore2 to StreamLoaderFactory. Reading opens a stream for an EmbeddedContent,
 * saving copies a given stream into the store, and a flag is set through the provider.
 * IOExceptions come back as Result2.Failure values with numeric codes instead of being thrown.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class FileContentSource(
    val provider: FileStore2,
) : StreamLoaderFactory {
    override fun createStreamLoader(embeddedContent: EmbeddedContent): Result2<AppException, InputStream> = try {
        val inputStream = provider.openForRead(embeddedContent)
        if (inputStream != null) {
            Result2.Success(inputStream)
        } else {
            // A null stream means the content is absent, so it is reported as code 22 rather than
            // as a read error.
            Result2.Failure(NotFoundError2(22))
        }
    } catch (e: IOException) {
        Result2.Failure(ReadError(21, cause = e))
    }

    override fun checkStream(
        embeddedContent: EmbeddedContent,
        content: InputStream,
    ): Result2<AppException, Boolean> {
        var cacheOutputStream: OutputStream? = null
        return try {
            val outputStream = provider.openForWrite(embeddedContent)
            cacheOutputStream = outputStream
            // use closes both streams even when the copy fails.
            content.use { input ->
                outputStream.use { output ->
                    input.copyTo(output)
                }
            }
            Result2.Success(true)
        } catch (e: IOException) {
            Result2.Failure(
                SaveError(23, cause = e)
            )
        } finally {
            cacheOutputStream?.close()
        }
    }

    override fun createLoaderOptions(
        embeddedContent: EmbeddedContent,
        force: Boolean,
    ): Result2.Success<Boolean> =
        Result2.Success(provider.setState(embeddedContent, force))
}
