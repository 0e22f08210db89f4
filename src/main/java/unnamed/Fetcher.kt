/*
 * A factory builds a fetcher for each source result, or returns null to decline it.
 */
package unnamed

interface Fetcher {
    suspend fun fetch(): DecodeResult
    fun interface Factory {
        fun create(result: SourceFetchResult, options: RequestOptions): Fetcher?
    }
}
