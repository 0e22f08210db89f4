/*
 * Pairs a fetched source with its MIME type, if known, and its data source.
 */
package unnamed

data class SourceFetchResult(
    val source: RequestParams,
    val mimeType: String?,
    val dataSource: DataSource
) : FetchResult2
