/*
 * Hands out read and write streams for a configuration's stored file, so callers need not touch
 * files directly.
 */
package unnamed

import java.io.InputStream
import java.io.OutputStream

/** Opens the file a configuration is saved in on the device (its [ConfigurationOptions.path]). */
interface FileStreamProvider {
    fun openRead(confOptions: ConfigurationOptions): InputStream

    fun openWrite(confOptions: ConfigurationOptions): OutputStream
}
