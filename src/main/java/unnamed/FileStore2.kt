/*
 * Declares file storage for embedded content: write and read streams, and a flag for whether an
 * item is downloaded.
 */
package unnamed

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

interface FileStore2 {

    @Throws(IOException::class)
    fun openForWrite(content: EmbeddedContent): FileOutputStream

    /**
     * Besides throwing, an implementation may return null here.
     */
    @Throws(FileNotFoundException::class)
    fun openForRead(content: EmbeddedContent): FileInputStream?

    fun setState(content: EmbeddedContent, downloaded: Boolean): Boolean
}
