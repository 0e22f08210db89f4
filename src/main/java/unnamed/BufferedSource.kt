/*
 * Declares a buffered byte source that is both an okio Source and an NIO ReadableByteChannel. It
 * exposes its okio Buffer directly, next to reads of single bytes, ints, shorts, byte strings and
 * text, plus skipping, searching, option selection and draining into a sink. Every read may throw
 * IOException, and the interface fixes only these signatures, not how or when bytes are fetched.
 */
package unnamed

import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset
import java.io.IOException
import java.io.InputStream
import okio.Buffer as Buffer2
import okio.BufferedSink as BufferSink
import okio.ByteString
import okio.Options
import okio.Source

interface BufferedSource : Source, ReadableByteChannel {

    val buffer: Buffer2

    /**
     * require and request take the same byte count, but only request reports the outcome as a
     * Boolean; require returns nothing, so a shortfall can only surface as an IOException.
     */
    @Throws(IOException::class)
    fun require(byteCount: Long)

    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readShort(): Short

    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString

    @Throws(IOException::class)
    fun select(options: Options): Int

    @Throws(IOException::class)
    fun readAllTo(sink: BufferSink): Long

    @Throws(IOException::class)
    fun skip(byteCount: Long)

    @Throws(IOException::class)
    fun indexOfByteString(byteString: ByteString): Long

    @Throws(IOException::class)
    fun indexOfByteStringFrom(byteString: ByteString): Long

    @Throws(IOException::class)
    fun readString(charset: Charset): String

    @Throws(IOException::class)
    fun rangeEquals(offset: Long, bytes: ByteString): Boolean

    /**
     * The only member here without a declared IOException, since it just hands back a stream view.
     */
    fun inputStream(): InputStream
}
