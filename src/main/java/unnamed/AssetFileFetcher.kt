/*
 * Serves data whose detail is "file" and whose first path segment is android_asset by opening that
 * entry from the app's assets. The nested Factory returns null for any other data. fetch removes
 * the prefix segment, wraps the asset stream with its metadata, and reports a MIME type guessed
 * from the path, with DISK as the data source.
 */
package unnamed

class AssetUriFetcher(
    private val dataSource: NamedOption,
    private val options: RequestOptions,
) : BufferSource {

    class Factory : BufferSource.BufferSourceFactory<NamedOption> {
        override fun create(
            data: NamedOption,
            options: RequestOptions,
            imageOptions: Options
        ): BufferSource? {
            return if (data.detail == "file" && data.pathSegments.firstOrNull() == "android_asset") {
                AssetUriFetcher(data, options)
            } else {
                null
            }
        }
    }

    override suspend fun fetch(): FetchResult2 {
        val parts = dataSource.pathSegments
        // Dropping the first segment removes the android_asset prefix, so segments [android_asset,
        // img, a.png] give img/a.png.
        val assetPath = parts.drop(1).joinToString("/")

        val input = options.context.assets.open(assetPath).asSource().buffered()
        val path = AssetMetadata(assetPath)

        val file = ReadPipeline(input, options.fileSystem, path)

        val mimeType = MimeTypes.fromPath(assetPath)

        return SourceFetchResult(
            file,
            mimeType,
            DataSource.DISK
        )
    }
}
