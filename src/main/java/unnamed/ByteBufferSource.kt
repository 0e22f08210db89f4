/*
 * Wraps an in-memory ByteBuffer as a BufferSource; load stacks a buffered source, the request's
 * file system and a channel over the same buffer into a ReadPipeline, and the nested factory
 * builds one source per buffer and request options.
 */
package unnamed

import java.nio.ByteBuffer

class ByteBufferSource(

        val buffer: ByteBuffer,
        val config: RequestOptions
) : BufferSource {

    override suspend fun load(): FetchResult2 {

        val byteBufferSource = ByteBufferSource2(buffer)
        val fileSystem = config.fileSystem

        val byteBufferChannel = ByteBufferChannel(buffer)

        val bufferedByteBufferSource = Sources.buffer(byteBufferSource)
        val pipeline = ReadPipeline(bufferedByteBufferSource, fileSystem, byteBufferChannel)

        // No MIME type is supplied, so the result carries null and the data source is always
        // MEMORY.
        return SourceFetchResult(
                source = pipeline,
                mimeType = null,
                dataSource = DataSource.MEMORY
        )
    }

    class ByteBufferFactory : BufferSource.BufferSourceFactory<ByteBuffer> {

        override fun create(data: ByteBuffer, options: RequestOptions, imageLoader: Options): BufferSource {
            return ByteBufferSource(data, options)
        }
    }
}
