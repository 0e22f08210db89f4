/*
 * Serves image data for local file requests. The factory accepts requests that have a path and
 * whose fields value is null or "file", except "file" requests under android_asset. The fetcher
 * opens that path on the options' file system and tags the result as a disk source.
 */
package unnamed

/**
 * A [BufferSource] that loads images from a file path.
 */
class FileImageFetcher(
    private val request: NamedOption,
    private val options: RequestOptions,
) : BufferSource {

    override suspend fun fetch(): FetchResult2 {
        val filePath = checkNotNull(FileRequestUtils.getFilePath(request)) { "filePath == null" }
        val path = FilePath.get(filePath, false)
        val source = FileSourceFactory.create(path, options.fileSystem)
        // The MIME type is looked up from the text after the last dot, so a path with no dot gives
        // an empty extension.
        val mimeType = MimeTypes.getMimeType(path.path().substringAfterLast('.', ""))

        return SourceFetchResult(
            source,
            mimeType,
            DataSource.DISK,
        )
    }

    class Factory : BufferSourceFactory<NamedOption> {

        override fun create(
            data: NamedOption,
            options: RequestOptions,
            imageLoader: Options,
        ): BufferSource? {
            if ((data.fields == null || data.fields == "file") && data.path != null) {
                val scaleType = BitmapSizes.SCALE_TYPES_CONFIGS
                // A null fields value always yields a fetcher; with "file", a first path segment
                // of android_asset yields null instead.
                return if (data.fields != "file" || data.pathSegments.firstOrNull() != "android_asset") {
                    FileImageFetcher(data, options)
                } else {
                    null
                }
            }
            return null
        }
    }
}
