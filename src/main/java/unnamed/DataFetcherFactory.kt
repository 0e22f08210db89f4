package unnamed

import java.io.InputStream
import unnamed.Result2 as Result

/**
 * Factory to create data fetchers for embedded assets.
 */
interface DataFetcherFactory {

    /**
     * Create an [InputStream] data fetcher.
     */
    fun createStreamFetcher(content: EmbeddedContent): Result<AppException, InputStream>

    /**
     * Create a [Boolean] existence fetcher.
     */
    fun createExistenceFetcher(content: EmbeddedContent): Result<AppException, Boolean>
}
