/*
 * Converts Metadata to and from a JSON object with the keys hash, cache_max_stale and
 * reload_interval. fromJson walks the object once. It dispatches each key through options to a
 * String or Double adapter and records in a bitmask which keys appeared. It then builds Metadata
 * directly, or, when any key was absent, through Kotlin's default-arguments constructor, found by
 * reflection and cached in constructorRef. toJson writes names for all three keys in the same
 * order.
 */
package fr.torralio.foundation.webview.model

import java.lang.reflect.Constructor
import kotlin.jvm.Volatile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hash", "cache_max_stale", "reload_interval")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "hash")

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "cacheMaxStale")

    /**
     * Cached after the first lookup; concurrent first calls may each reflect, and each stores the
     * same constructor.
     */
    @Volatile private var constructorRef: Constructor<Metadata>? = null

    override fun fromJson(reader: JsonReader): Metadata {
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        var hash: String? = null
        var cacheMaxStale: Double? = null
        var reloadInterval: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, whose name
            // and value are skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hash = this.stringAdapter.fromJson(reader)
                    mask = mask and -2
                }
                1 -> {
                    cacheMaxStale = this.doubleAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    reloadInterval = this.doubleAdapter.fromJson(reader)
                    mask = mask and -5
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 1 and 2 from -1 leaves -8, so this branch means all three keys were
        // present. With only hash present the mask is -2, and the constructor below fills the
        // other two from their defaults.
        return if (mask == -8) {
            Metadata(hash, cacheMaxStale, reloadInterval)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor = constructorRef ?: (Metadata::class.java.getDeclaredConstructor(
                String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
            localConstructor.newInstance(hash, cacheMaxStale, reloadInterval, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Metadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        this.stringAdapter.toJson(writer, value_.hash)
        writer.name("cache_max_stale")
        this.doubleAdapter.toJson(writer, value_.cacheMaxStale)
        writer.name("reload_interval")
        this.doubleAdapter.toJson(writer, value_.reloadInterval)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("Metadata")
            .append(')').toString()
    }
}
