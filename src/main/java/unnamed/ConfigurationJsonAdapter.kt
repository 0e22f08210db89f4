/*
 * Converts Configuration objects to and from JSON text using a Moshi adapter that is looked up on
 * every call.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration

import java.io.IOException

import javax.inject.Inject
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigurationJsonAdapter @Inject constructor(
    val moshi: Moshi
) : ConfigParser<Configuration>() {

    @Throws(IOException::class)
    override fun parse(confJson: String): Configuration {
        // fromJson gives null for a JSON null literal. That case becomes an IOException, so the
        // caller gets either a Configuration or an exception.
        return moshi.adapter<Configuration>(Configuration::class.java, Util.NO_ANNOTATIONS, null).fromJson(confJson) ?: throw IOException()
    }

    @Throws(IOException::class)
    override fun serialize(conf: Configuration): String {
        return moshi.adapter<Configuration>(Configuration::class.java, Util.NO_ANNOTATIONS).toJson(conf) ?: throw IOException()
    }
}
