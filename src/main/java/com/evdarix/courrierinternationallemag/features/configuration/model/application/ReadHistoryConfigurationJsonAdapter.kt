/*
 * Converts ReadHistoryConfiguration to and from a JSON object with one nullable integer key,
 * max_length. fromJson skips unknown keys and tracks in a single mask bit whether max_length
 * appeared. If it did not, fromJson uses a reflected defaults constructor, cached in
 * constructorRef after the first lookup. toJson always writes max_length, passing a null value to
 * the nullable Int adapter.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReadHistoryConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadHistoryConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("max_length")

    /**
     * The boxed Int type lets a JSON null under max_length read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "maxLength")

    @Volatile
    private var constructorRef: Constructor<ReadHistoryConfiguration>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ReadHistoryConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): ReadHistoryConfiguration {
        var maxLength: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    maxLength = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so max_length was present, possibly as null, and no default
        // is needed.
        if (mask0 == -2) {
            return ReadHistoryConfiguration(
                maxLength = maxLength
            )
        } else {
            // If max_length is absent, mask0 stays at -1, and the set bit 0 makes the constructor
            // apply the declared null default. Concurrent first calls may each look the
            // constructor up; the field keeps the last one stored.
            val localConstructor: Constructor<ReadHistoryConfiguration> = this.constructorRef
                    ?: ReadHistoryConfiguration::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                    maxLength,
                    mask0,
                    null
            )
        }

    }

    override fun toJson(writer: JsonWriter, value_: ReadHistoryConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_length")
        nullableIntAdapter.toJson(writer, value_.maxLength)
        writer.endObject()
    }
}
