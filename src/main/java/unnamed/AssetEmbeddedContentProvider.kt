package unnamed

import java.io.IOException
import java.io.InputStream

/**
 * Fetches embedded content from the assets of the app.
 *
 * @property assetManager Asset manager of the current context.
 */
class AssetEmbeddedContentProvider(val assetManager: AssetReader) : StreamLoaderFactory {

    override fun createStreamLoader(embeddedContent: EmbeddedContent): Result2<AppException, InputStream> {
        // A null listing or a missing name gives error 10 without trying to open.
        if (assetManager.list()?.contains(embeddedContent.fileName) != true) {
            return Result2.Failure(ErrorResult2(10))
        }

        return try {
            Result2.Success(assetManager.open("$ASSET_EMBEDDED_CONTENT_PATH/${embeddedContent.fileName}"))
        } catch (e: IOException) {
            // An IOException while opening gives error 11, keeping the cause.
            Result2.Failure(ResultError(11, throwable = e))
        }
    }

    override fun createLoaderOptions(embeddedContent: EmbeddedContent, reconnectAllowed: Boolean): Result2.Success<Boolean> {
        // reconnectAllowed is ignored; true only when the file is listed.
        return Result2.Success(assetManager.list()?.contains(embeddedContent.fileName) == true)
    }

    override fun checkStream(embeddedContent: EmbeddedContent, content: InputStream): Result2<AppException, Boolean> {
        // Always throws; this provider must not be asked to check a stream.
        throw IllegalStateException("Shouln't be called, can write in assets folder")
    }

    companion object {
        /**
         * Path of the embedded content folder in the assets.
         */
        private const val ASSET_EMBEDDED_CONTENT_PATH = "embeddedcontent"
    }
}
