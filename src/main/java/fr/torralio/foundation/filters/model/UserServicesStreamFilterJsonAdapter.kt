/*
 * Converts UserServicesStreamFilter to and from JSON objects with Moshi. A single List<String>
 * adapter serves both type and services, and an enum adapter handles mode; both are resolved once
 * at construction. All three keys are required, so fromJson collects them into nullable locals and
 * calls the primary constructor directly.
 */
package fr.torralio.foundation.filters.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import unnamed.MatchMode
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UserServicesStreamFilterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserServicesStreamFilter>() {
    /**
     * The positions 0 to 2 returned by selectName drive the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "services", "mode")

    private val typeAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "type")

    private val modeAdapter: JsonAdapter<MatchMode> = moshi.adapter(MatchMode::class.java, emptySet(), "mode")

    override fun fromJson(reader: JsonReader): UserServicesStreamFilter {
        var type: List<String>? = null
        var services: List<String>? = null
        var mode: MatchMode? = null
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
                    // The type adapter is reused here because both fields are string lists.
                    services = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("services",
                    "services", reader)
                }
                2 -> {
                    mode = modeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
                    reader)
                }
            }
        }
        reader.endObject()
        // Missing keys raise missingProperty only after the whole object is read, checked in type,
        // services, mode order.
        return UserServicesStreamFilter(type ?: throw Util.missingProperty("type", "type", reader), services ?: throw Util.missingProperty("services", "services", reader), mode ?: throw Util.missingProperty("mode", "mode", reader))
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: UserServicesStreamFilter?) {
        // Nulls are rejected; wrap this adapter with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("services")
        typeAdapter.toJson(writer, value_.services)
        writer.name("mode")
        modeAdapter.toJson(writer, value_.mode)
        writer.endObject()
    }

    /**
     * 46 is the exact length of GeneratedJsonAdapter(UserServicesStreamFilter): 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("UserServicesStreamFilter").append(')') }
}
