/*
 * Reads and writes MaxVersionStreamFilter as a JSON object whose "type" holds a string list and
 * whose "version" holds a string. Each value goes through a delegate adapter taken from Moshi when
 * this adapter is built. fromJson accepts the keys in any order, skips unknown ones, and builds
 * the filter only when both were present. toJson writes "type" then "version". The constructor
 * default of an empty version is never used on this path, because an absent key throws.
 */
package fr.torralio.foundation.filters.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("FunctionName")
internal class MaxVersionStreamFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaxVersionStreamFilter>() {

    /**
     * selectName yields 0 for "type", 1 for "version" and -1 otherwise; the branches below are
     * keyed to these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "version"
    )

    private val typesAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "type"
    )

    private val versionAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "version"
    )

    override fun toString(): String = "GeneratedJsonAdapter(MaxVersionStreamFilter)"

    override fun fromJson(reader: JsonReader): MaxVersionStreamFilter {
        var types: List<String>? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> types = typesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                // A JSON null for "version" throws here, so an empty string is the only way to
                // carry a blank bound through JSON.
                1 -> version = versionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "version",
                            "version",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":["max_app_version"]} alone leaves version null, and missingProperty
        // names "version" in the thrown exception.
        return MaxVersionStreamFilter(
                type = types ?: throw Util.missingProperty(
                        "type",
                        "type",
                        reader
                ),
                version = version ?: throw Util.missingProperty(
                        "version",
                        "version",
                        reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: MaxVersionStreamFilter?) {
        // Writing null is rejected; a caller wraps with nullSafe() when null must be emitted.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        typesAdapter.toJson(
            writer,
            value_.type
        )
        writer.name("version")
        versionAdapter.toJson(
            writer,
            value_.version
        )
        writer.endObject()
    }
}
