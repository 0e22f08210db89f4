/*
 * Describes an okio-style sink that is also a writable NIO byte channel. Each write method returns
 * the sink, so calls can be chained, and each declares IOException.
 */
package unnamed

import java.io.IOException
import java.nio.channels.WritableByteChannel
import okio.Buffer as Buffer2
import okio.ByteString

interface ByteSink : Sink, WritableByteChannel {
    /**
     * The buffer that the write methods fill.
     */
    val buffer: Buffer2

    /**
     * Writes byteCount bytes of source, starting at offset.
     */
    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): ByteSink

    @Throws(IOException::class)
    fun writeByteArray(source: ByteArray): ByteSink

    @Throws(IOException::class)
    fun writeByte(b: Int): ByteSink

    @Throws(IOException::class)
    fun writeByteString(byteString: ByteString): ByteSink

    @Throws(IOException::class)
    fun writeLong(v: Long): ByteSink

    @Throws(IOException::class)
    fun writeInt(i: Int): ByteSink

    /**
     * Takes an Int, although only a short value is written.
     */
    @Throws(IOException::class)
    fun writeShort(s: Int): ByteSink

    @Throws(IOException::class)
    fun writeUtf8(string: String): ByteSink

    /**
     * The range comes before the string, unlike the order of most string APIs.
     */
    @Throws(IOException::class)
    fun writeStringRange(beginIndex: Int, endIndex: Int, string: String): ByteSink

    /**
     * Overrides the flush of both parent types with one IOException-declaring signature.
     */
    @Throws(IOException::class)
    override fun flush()
}
