/*
 * Converts an ElementColor to and from a JSON object with optional "dark" and "light" entries.
 * Reading takes the whole next value as a map and runs each string entry through
 * ColorParser.parse. Writing emits each side as a hex string, or JSON null when that side is
 * unset.
 */
package com.evdarix.courrierinternationallemag.features.configuration.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import fr.torralio.foundation.element.ElementColor
import unnamed.ColorParser
import unnamed.ElementColorAdapterFactory
import unnamed.StreamFilterJsonHelper

@StabilityInferred(parameters = 0)
class ElementColorAdapter : JsonAdapter<ElementColor>() {
    @FromJson
    override fun fromJson(jsonReader: JsonReader): ElementColor? {
        // A value that is not a JSON object, null included, is still consumed and yields null
        // rather than an ElementColor with both sides empty.
        val element = jsonReader.readJsonValue() as? Map<*, *> ?: return null
        // When getString gives null for a key, that side stays null and parse is not called for
        // it.
        return ElementColor(
            dark = StreamFilterJsonHelper.getString("dark", element)?.let { ColorParser.parse(it) },
            light = StreamFilterJsonHelper.getString("light", element)?.let { ColorParser.parse(it) }
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ElementColor?) {
        // A null ElementColor is written as JSON null, so the enclosing document still gets a
        // value.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("dark")
        // The low 24 bits of an ARGB int are written as six zero-padded hex digits, RRGGBB,
        // e.g. 0xFF1A2B3C gives "1a2b3c". Alpha is lost.
        value.dark?.let { writer.value("%06x".format(it and 0xFFFFFF)) } ?: writer.nullValue()
        writer.name("light")
        value.light?.let { writer.value("%06x".format(it and 0xFFFFFF)) } ?: writer.nullValue()
        writer.endObject()
    }

    companion object {
        val adapterFactory = ElementColorAdapterFactory()
    }
}
