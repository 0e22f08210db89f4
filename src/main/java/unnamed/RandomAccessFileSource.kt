/*
 * Serves a FileHandle from a RandomAccessFile, locking each call on the instance so that a seek
 * and its reads are not interleaved by another thread.
 */
package unnamed

import java.io.RandomAccessFile

class RandomAccessFileSource(val randomAccessFile: RandomAccessFile) : FileHandle() {
    override fun doClose() = synchronized(this) { randomAccessFile.close() }

    override fun sizeInternal(): Long = synchronized(this) { randomAccessFile.length() }

    override fun read(position: Long, array: ByteArray, offset: Int, length: Int): Int = synchronized(this) {
        randomAccessFile.seek(position)
        var bytesTotal = 0
        // Keeps reading until length bytes arrive; at end of file it returns -1 if nothing was
        // read, otherwise the shorter count.
        while (bytesTotal < length) {
            val bytesRead = randomAccessFile.read(array, offset + bytesTotal, length - bytesTotal)
            if (bytesRead != -1) {
                bytesTotal += bytesRead
            } else if (bytesTotal == 0) {
                return -1 // See doc of java.io.InputStream
            } else {
                break
            }
        }
        bytesTotal
    }
}
