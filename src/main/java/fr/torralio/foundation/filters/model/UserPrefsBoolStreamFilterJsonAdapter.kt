/*
 * Converts UserPrefsBoolStreamFilter to and from JSON objects with Moshi, using one key per
 * constructor argument. Child adapters for the list, the string and the boolean are resolved once
 * at construction and shared by fromJson and toJson. All three keys are required, so reading goes
 * straight to the primary constructor and has no path for default values.
 */
package fr.torralio.foundation.filters.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UserPrefsBoolStreamFilterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserPrefsBoolStreamFilter>() {
    /**
     * selectName returns these positions, 0 to 2, and the when branches in fromJson depend on
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "key", "value")

    private val typeAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "type")

    private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "value")

    override fun fromJson(reader: JsonReader): UserPrefsBoolStreamFilter {
        var type: List<String>? = null
        var key: String? = null
        var value_: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                }
                1 -> {
                    key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                2 -> {
                    value_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                    "value", reader)
                }
            }
        }
        reader.endObject()
        // Absent keys raise missingProperty only after endObject, and they are checked in type,
        // key, value order, so the first missing one in that order is reported.
        return UserPrefsBoolStreamFilter(type ?: throw Util.missingProperty("type", "type", reader), key ?: throw Util.missingProperty("key", "key", reader), value_ ?: throw Util.missingProperty("value__", "value", reader))
    }

    override fun toJson(writer: JsonWriter, value_: UserPrefsBoolStreamFilter?) {
        // Nulls are rejected; wrap this adapter with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("key")
        keyAdapter.toJson(writer, value_.key)
        writer.name("value")
        booleanAdapter.toJson(writer, value_.`value`)
        writer.endObject()
    }

    /**
     * 47 is the exact length of GeneratedJsonAdapter(UserPrefsBoolStreamFilter): 21 + 25 + 1.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("UserPrefsBoolStreamFilter").append(')') }
}
