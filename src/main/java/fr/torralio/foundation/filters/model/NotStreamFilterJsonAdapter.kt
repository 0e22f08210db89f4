/*
 * Converts NotStreamFilter to and from a JSON object holding a "type" string list and a nested
 * "filter" object. Both values go to delegate adapters fetched from Moshi when this adapter is
 * built. fromJson collects both keys in any order, skips unknown ones, and throws if either is
 * absent or null. toJson writes "type" and then the nested filter.
 */
package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("FunctionName")
internal class NotStreamFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotStreamFilter>() {

    /**
     * Index 0 is "type", 1 is "filter" and -1 is any other key; the when in fromJson follows these
     * positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "filter"
    )

    private val typesAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "type"
    )

    /**
     * Which StreamFilter subclass comes back for "filter" depends entirely on the adapter Moshi
     * returns for the base type. This class does no dispatch on the nested "type" itself.
     */
    private val filterAdapter: JsonAdapter<StreamFilter> = moshi.adapter(
        StreamFilter::class.java,
        emptySet(),
        "filter"
    )

    override fun toString(): String = "GeneratedJsonAdapter(NotStreamFilter)"

    override fun fromJson(reader: JsonReader): NotStreamFilter {
        var types: List<String>? = null
        var filter: StreamFilter? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> types = typesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                // The nested object is consumed in full by the delegate, so the loop resumes at
                // the next key of the outer object.
                1 -> filter = filterAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "filter",
                            "filter",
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
        // Example: {"type":["not"]} with no "filter" key throws missingProperty for "filter"; the
        // default of a bare StreamFilter() is never reached.
        return NotStreamFilter(
                type = types ?: throw Util.missingProperty(
                        "type",
                        "type",
                        reader
                ),
                filter = filter ?: throw Util.missingProperty(
                        "filter",
                        "filter",
                        reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotStreamFilter?) {
        // Null is rejected; a caller wraps this adapter with nullSafe() to allow writing null.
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
        writer.name("filter")
        filterAdapter.toJson(
            writer,
            value_.filter
        )
        writer.endObject()
    }
}
