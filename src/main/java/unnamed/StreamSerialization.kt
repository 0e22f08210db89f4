/*
 * Adds Json extension functions that decode a value from a file input stream and encode one to a
 * file output stream. Each goes through a reader or writer whose pooled buffers are released even
 * when coding throws.
 */
package unnamed

import java.io.FileInputStream
import java.io.FileOutputStream

public fun <T> Json.readFromStream(deserializer: StreamSerializer<T>, stream: FileInputStream): T {
    val reader = StreamReader(stream)
    try {
        return StreamingJson.decodeByReader(this, deserializer, reader)
    } finally {
        reader.release()
    }
}

public fun <T> Json.writeToStream(serializer: StreamSerializer<T>, value: T, stream: FileOutputStream) {
    val writer = StreamWriter(stream)
    // The byte buffer is read before encoding starts, and that reference is the one handed back to
    // the pool.
    val byteBuffer = writer.byteBuffer
    try {
        StreamingJson.encodeByWriter(this, writer, serializer, value)
    } finally {
        // Flush first, then hand the writer's buffers back to their pools
        writer.flush()
        CharArrayPools.pool.release(writer.charBuffer)
        ByteArrayPools.pool.release(byteBuffer)
    }
}
