/*
 * Serves an in-memory byte array as an image source. Each fetch copies the bytes into a new Buffer
 * and reports the data source as MEMORY, and the nested factory builds one source for each array.
 */
package unnamed

class ByteArraySource(private val data: ByteArray, private val options: RequestOptions) : BufferSource {

    override suspend fun fetch(): FetchResult {
        // A new Buffer is filled on every call, so fetch can run more than once without draining
        // shared state.
        return SourceFetchResult(source = BufferedImageSource(Buffer().apply { write(data, 0, data.size) }, options.fileSystem, null), null, DataSource.MEMORY)
    }

    class ByteArraySourceFactory : BufferSource.BufferSourceFactory<ByteArray> {
        override fun create(data: ByteArray, options: RequestOptions, imageLoader: Options): BufferSource {
            return ByteArraySource(data, options)
        }
    }
}
