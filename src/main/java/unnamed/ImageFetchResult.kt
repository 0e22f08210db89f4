/*
 * Pairs a fetched image with its sampling flag and data source.
 */
package unnamed

data class ImageFetchResult(
    val image: Image2,
    val isSampled: Boolean,
    val dataSource: DataSource,
) : FetchResult2
