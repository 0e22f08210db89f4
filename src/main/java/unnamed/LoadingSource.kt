/*
 * Acts as a Fetcher that wraps itself in a GifDrawableLoader and runs that loader through
 * runInContext. Its Factory creates a fetcher only for data whose source SourceFormat.isSupported
 * accepts.
 */
package unnamed

class LoadingSource(
    val source: RequestParams,
    val scope: RequestOptions,
    val enabledFlag: Boolean
) : Fetcher {

    override suspend fun fetch(): DecodedImageResult? {
        val drawable = GifDrawableLoader(this)
        return runInContext(drawable)
    }

    // The int argument is ignored; the factory is always enabled
    class Factory(flags: Int) : Fetcher.Factory {
        val enabled: Boolean = true

        constructor() : this(0)

        override fun create(
            data: SourceFetchResult,
            options: RequestOptions,
        ): Fetcher? {
            // For unsupported sources the factory returns null and does not fetch.
            return if (SourceFormat.isSupported(data.source.source()))
                LoadingSource(data.source, options, enabled)
            else null
        }
    }
}
