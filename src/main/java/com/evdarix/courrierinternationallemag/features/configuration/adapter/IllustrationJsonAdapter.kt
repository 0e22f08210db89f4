/*
 * Converts Illustration to and from JSON with Moshi. Reading loads the whole object as a map,
 * pulls each known key through the MapValues helpers, and keeps the full map as rawJSON. Writing
 * emits the nine known keys in a fixed order. The "name" key carries the asset names, either as
 * one comma-separated string or as a list of strings.
 */
package com.evdarix.courrierinternationallemag.features.configuration.adapter

import com.evdarix.courrierinternationallemag.features.configuration.model.application.Illustration
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi as JsonParser
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import unnamed.StreamFilterJsonHelper as MapValues
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

class IllustrationJsonAdapter(moshi: JsonParser) : JsonAdapter<Illustration>() {

    companion object

    /**
     * Built once from the given Moshi instance and used only when writing assetNames, so a null or
     * empty list goes through Moshi's standard collection handling.
     */
    private val assetNamesAdapter: JsonAdapter<Collection<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Collection::class.java,
                String::class.java
            ),
            emptySet(),
            "cookies"
        )

    @FromJson
    override fun fromJson(jsonReader: JsonReader): Illustration {
        // The whole object is read first so that both the typed fields and rawJSON come from the
        // same map.
        val json = jsonReader.readJsonValue() as Map<String, Any>
        val name = MapValues.getString("name", json)
        // A non-empty string wins. For example, "a,b" gives ["a", "b"], and "a, b" gives ["a", "
        // b"] because nothing is trimmed. A missing or empty string falls back to reading "name"
        // as a list.
        val assetNames: List<String>? = if (!name.isNullOrEmpty()) {
            name.split(",")
        } else {
            // Keep the list only when every entry is a string
            MapValues.getStringList("name", json)?.takeIf { list -> list.all { it is String } }
        }
        // Arguments follow the constructor order. The last argument copies every entry, known keys
        // included, into a new HashMap for rawJSON.
        return Illustration(
            assetNames,
            MapValues.getString("url", json),
            MapValues.getString("url_dark", json),
            MapValues.getFloat("max_width", json),
            MapValues.getFloat("max_height", json),
            MapValues.getRatio("ratio", json),
            MapValues.getString("title", json),
            MapValues.getString("caption", json),
            MapValues.getString("credits", json),
            json.entries.associateTo(HashMap<String, Any?>()) { it.key to it.value }
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, illustration: Illustration?) {
        // A null illustration is written as JSON null and nothing else is emitted.
        illustration ?: run {
            writer.nullValue()
            return
        }
        writer.apply {
            beginObject()
            name("name")
            // Keys in rawJSON beyond these nine are not written back, so unknown keys that were
            // read in do not survive a round trip.
            assetNamesAdapter.toJson(this, illustration.assetNames)
            name("url")
            value(illustration.urlTemplate)
            name("url_dark")
            value(illustration.urlDarkTemplate)
            name("max_width")
            value(illustration.maxWidth)
            name("max_height")
            value(illustration.maxHeight)
            name("ratio")
            value(illustration.ratio)
            name("title")
            value(illustration.title)
            name("caption")
            value(illustration.caption)
            name("credits")
            value(illustration.credits)
            endObject()
        }
    }
}
