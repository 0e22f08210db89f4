/*
 * Moshi adapter that reads and writes SettingsConfiguration as a two-key JSON object. Reading
 * matches names against a prebuilt options table, fills local variables and then builds the data
 * class. Writing always emits both keys in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsConfigurationJsonAdapter (
    moshi: Moshi,
) : JsonAdapter<SettingsConfiguration>() {

    /**
     * The index order here is what selectName returns, so "new_app_entry_title" maps to 0 and
     * "new_app_entry_deeplink" maps to 1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("new_app_entry_title", "new_app_entry_deeplink")
    /**
     * One string adapter serves both fields, and the last argument only names the field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "newAppEntryTitle"
        )

    override fun fromJson(reader: JsonReader): SettingsConfiguration {
        var newAppEntryTitle: String? = null
        var newAppEntryDeeplink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped, so {"x":1} gives both fields null. A key
            // that is absent leaves its field null, and if a key appears twice, the later value
            // wins.
            when (reader.selectName(options)) {
                0 -> newAppEntryTitle = nullableStringAdapter.fromJson(reader)
                1 -> newAppEntryDeeplink = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return SettingsConfiguration(
            newAppEntryTitle = newAppEntryTitle,
            newAppEntryDeeplink = newAppEntryDeeplink,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SettingsConfiguration?) {
        if (value_ == null) {
            // A null object is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("new_app_entry_title")
        nullableStringAdapter.toJson(writer, value_.newAppEntryTitle)
        writer.name("new_app_entry_deeplink")
        nullableStringAdapter.toJson(writer, value_.newAppEntryDeeplink)
        writer.endObject()
    }

    /**
     * The 43 is only a starting capacity for the builder.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("SettingsConfiguration")
        append(')')
    }
}
