/*
 * Implements the stream loader contract for network downloads. createStreamLoader fetches the
 * content synchronously and returns its open body stream; the other two operations have no network
 * meaning.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads an embedded content's current version from its URL; the caller stores it (file
 * source) so that later reads need no network.
 */
class NetworkStreamLoaderFactory(private val okHttpClient: OkHttpClient) : StreamLoaderFactory {
    override fun createStreamLoader(item: EmbeddedContent): Result2<AppException, InputStream> {
        // An item without a URL fails with NotFoundError before any request is made.
        val url = item.url ?: return Result2.Failure(NotFoundError())
        return try {
            // execute() blocks the calling thread, so this cannot run on Android's main thread. An
            // invalid URL makes Request.Builder throw IllegalArgumentException, which the catch
            // below does not handle.
            val response = okHttpClient.newCall(Request.Builder().url(url).build()).execute()
            val body = response.body
            if (response.isSuccessful && body != null) {
                // The response stays open; whoever receives the stream must close it to release
                // the connection.
                Result2.Success(body.byteStream())
            } else {
                // Closed here because no one else holds this response.
                response.close()
                Result2.Failure(ServerException(response.code, "Can't download embedded content ${item.name}"))
            }
        } catch (e: IOException) {
            Result2.Failure(AppException.WrappedException(cause = e))
        }
    }

    /** Nothing is kept on the network side, so no content is ever already there. */
    override fun createLoaderOptions(item: EmbeddedContent, manageSsl: Boolean): Result2.Success<Boolean> =
        Result2.Success(false)

    override fun checkStream(item: EmbeddedContent, stream: InputStream): Result2<AppException, Boolean> {
        throw IllegalStateException("Contents are stored by the file source, not on the network")
    }
}
