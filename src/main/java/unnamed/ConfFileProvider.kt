/*
 * Each call opens a new stream that the caller owns and must close.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject

/** Reads and writes the saved configuration file at its options' path, creating its folder on write. */
class ConfFileProvider @Inject constructor() : FileStreamProvider {
    /**
     * A missing file throws FileNotFoundException here.
     */
    override fun openRead(confOptions: ConfigurationOptions): InputStream = FileInputStream(File(confOptions.path))

    override fun openWrite(confOptions: ConfigurationOptions): OutputStream {
        val file = File(confOptions.path)
        file.parentFile?.mkdirs()
        // FileOutputStream truncates an existing file, so a write replaces the saved configuration
        // rather than appending to it.
        return FileOutputStream(file)
    }
}
