/*
 * Abstract HTTP response body: subclasses supply content type, length and a buffered source, and
 * this class adds string reading, a character reader that opens lazily, closing, and a factory for
 * in-memory UTF-8 bodies.
 */
package unnamed

import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

abstract class ResponseBody : Closeable {
    abstract fun contentType(): MediaType?

    abstract fun contentLength(): Long

    abstract fun source(): BufferedSource

    @Throws(IOException::class)
    fun string(): String {
        val source = source()
        // use closes the source even when reading throws.
        source.use {
            // Takes the content type's charset, or UTF-8 when the type or its charset is absent,
            // then passes it with the source through readBomAsCharset before reading.
            val charset = contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            return source.readString(readBomAsCharset(source, charset))
        }
    }

    private var reader: SourceReader? = null

    private class SourceReader(
        private val source: BufferedSource,
        private val charset: Charset,
    ) : Reader() {
        private var closed = false
        private var streamReader: InputStreamReader? = null

        override fun close() {
            closed = true
            // close returns Unit, so the source is closed directly only when no stream reader was
            // ever created.
            streamReader?.close() ?: source.close()
        }

        @Throws(IOException::class)
        override fun read(cbuf: CharArray, off: Int, len: Int): Int {
            if (closed) {
                throw IOException("Stream closed")
            }
            // The InputStreamReader is created on the first read and reused, so its charset is
            // fixed at that moment.
            val reader = streamReader ?: InputStreamReader(
                source.inputStream(),
                readBomAsCharset(source, charset)
            ).also {
                streamReader = it
            }
            return reader.read(cbuf, off, len)
        }
    }

    override fun close() {
        // Errors while closing the source are not thrown to the caller.
        closeQuietly(source())
    }

    companion object {
        /**
         * contentType is null, so string() on this body always uses UTF-8.
         */
        fun create(string: String): StringResponseBody {
            val charset = Charsets.UTF_8
            val buffer = Buffer2().apply { writeString(string, 0, string.length, charset) }
            return StringResponseBody(
                contentType = null,
                contentLength = buffer.size,
                content = buffer,

                )
        }
    }
}
