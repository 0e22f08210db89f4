/*
 * exists probes by opening and closing the asset, so any IOException counts as absent. readText
 * decodes the whole asset as UTF-8 and closes the reader even when reading fails.
 */
package unnamed

import android.content.Context
import java.io.IOException
import javax.inject.Inject

/** Reads the files bundled in the app's assets (configurations, embedded contents). */
class AssetFileManager @Inject constructor(private val context: Context) {
    fun exists(fileName: String): Boolean = try {
        context.assets.open(fileName).close()
        true
    } catch (_: IOException) {
        false
    }

    @Throws(IOException::class)
    fun readText(fileName: String): String =
        context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
