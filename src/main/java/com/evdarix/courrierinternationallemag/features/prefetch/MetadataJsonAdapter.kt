/*
 * Moshi adapter that reads and writes Metadata as a JSON object with a single string field, hash.
 * Parsing walks the object's names, hands the hash value to a String adapter and skips every other
 * name. It throws if hash is null or absent. Writing emits that one field.
 */
package com.evdarix.courrierinternationallemag.features.prefetch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Metadata>() {
    /**
     * selectName returns 0 for "hash" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hash")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "hash")

    override fun fromJson(reader: JsonReader): Metadata {
        var hash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hash = stringAdapter.fromJson(reader)
                    if (hash == null) {
                        // A literal null is rejected here, inside the loop, so it raises an
                        // unexpected-null error rather than a missing-property one.
                        throw Util.unexpectedNull("hash", "hash", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If hash appears twice the last value wins. For example, {"hash":"a","x":1,"hash":"b"}
        // yields Metadata("b"), and {} throws missingProperty.
        return Metadata(
                hash ?: throw Util.missingProperty("hash", "hash", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Metadata?) {
        // Null values are refused; to write null, callers must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("Metadata").append(')')
        }
    }
}
