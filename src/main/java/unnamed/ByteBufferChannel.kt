package unnamed

import java.nio.ByteBuffer

/**
 * Holds a [buffer] of bytes.
 */
class ByteBufferChannel(
    val buffer: ByteBuffer
) : SourceContent.BufferedSourceHandle()
