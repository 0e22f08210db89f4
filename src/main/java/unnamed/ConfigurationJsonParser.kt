/*
 * Converts a Configuration to and from JSON with a Moshi adapter. A null result is turned into a
 * JSONException, so callers get either a value or an exception.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import java.io.IOException
import javax.inject.Inject
import org.json.JSONException
import com.squareup.moshi.Moshi

class ConfigurationJsonParser @Inject
internal constructor(private val moshi: Moshi) : ConfigParser<Configuration>() {

    @Throws(IOException::class, JSONException::class)
    override fun parse(confJson: String): Configuration {
        // Moshi returns null here when the input is the JSON literal null; malformed input throws
        // from the adapter instead.
        val model: Configuration? = moshi.adapter<Configuration>(Configuration::class.java, emptySet(), null).fromJson(confJson)
        model?.let { return it }
        throw JSONException("Cant parse configuration")
    }

    @Throws(JSONException::class)
    override fun serialize(conf: Configuration): String {
        val serialized = moshi.adapter<Configuration>(Configuration::class.java, emptySet()).toJson(conf)
        serialized?.let { return it }
        throw JSONException("Cant parse configuration")
    }

}
