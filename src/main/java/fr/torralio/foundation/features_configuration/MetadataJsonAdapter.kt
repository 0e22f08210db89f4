/*
 * Reads and writes Metadata's single hash key. fromJson skips every other key and records in the
 * mask i whether hash appeared. If it did, the plain constructor is used; otherwise the synthetic
 * default-arguments constructor is looked up by reflection once, cached, and called so hash takes
 * its default.
 */
package fr.torralio.foundation.features_configuration

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi

class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {

    val options: JsonReader2.Options

    @Volatile
    var metadataConstructor: Constructor<Metadata>? = null

    val stringAdapter: JsonAdapter<String?>

    init {
        options = JsonReader2.Options.of("hash")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "hash")
    }

    override fun fromJson(reader: JsonReader2): Metadata {
        reader.beginObject()
        var i = -1
        var hash: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            if (index != -1) {
                if (index == 0) {
                    hash = this.stringAdapter.fromJson(reader)
                    // With a single field the mask can be set outright: -2 is -1 with bit 0
                    // cleared.
                    i = -2
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // A missing hash leaves i at -1, so an input of {} goes to the constructor below.
        if (i == -2) {
            return Metadata(hash)
        }
        // Fields left unset fall back to their defaults through the synthetic constructor
        val constructor = this.metadataConstructor
            ?: Metadata::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.metadataConstructor = it }
        // Same order as the lookup: hash, then the mask, then null for the marker.
        return constructor.newInstance(hash, i, null)
    }

    override fun toJson(writer: JsonWriter3, value_: Metadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        this.stringAdapter.toJson(writer, value_.hash)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) { append("GeneratedJsonAdapter(Metadata)") }
    }
}
