package unnamed

import java.io.IOException
import java.io.InputStream

interface AssetReader {

    /**
     * Opens the given [path] and returns an input stream.
     */
    @Throws(IOException::class)
    fun open(path: String): InputStream

    /**
     * Returns the available names, or null when none can be listed.
     */
    @Throws(IOException::class)
    fun list(): Array<String>?
}
