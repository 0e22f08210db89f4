/*
 * Chooses where embedded content is read from and ensures a local copy exists. Streams come from
 * the file source when its loader options report true, and from assets otherwise. The existence
 * check downloads through the network source only when no local file is found, then hands that
 * stream to the file source.
 */
package unnamed

import java.io.InputStream
import unnamed.Result2 as Result

class CompositeEmbeddedContentSource(
    private val networkDataSource: StreamLoaderFactory,
    private val fileDataSource: StreamLoaderFactory,
    private val assetDataSource: StreamLoaderFactory
) : DataFetcherFactory {
    /**
     * The options value must be a Boolean; the network source is never consulted here.
     */
    override fun createStreamFetcher(contentPage: EmbeddedContent): Result<AppException, InputStream> =
        when (fileDataSource.createLoaderOptions(contentPage, false).value as Boolean) {
            true -> fileDataSource.createStreamLoader(contentPage)
            else -> assetDataSource.createStreamLoader(contentPage)
        }

    /**
     * Checks run in order, so a page without a URL fails before any lookup, and a network failure
     * is returned unchanged.
     */
    override fun createExistenceFetcher(contentPage: EmbeddedContent): Result<AppException, Boolean> =
        when {
            // page cannot be downloaded
            contentPage.url == null -> Result.Failure(EmbeddedContentError(contentPage))

            // local file exists
            fileDataSource.createLoaderOptions(contentPage, true).value as Boolean -> Result.Success(true)

            // fetch remote content and hand it to the file data source
            else -> when (val result = networkDataSource.createStreamLoader(contentPage)) {
                is Result.Success -> fileDataSource.checkStream(contentPage, result.value)
                is Result.Failure -> result
            }
        }
}
