/*
 * Converts ReusableIllustration to and from JSON for Moshi. toJson writes every field under its
 * JSON key, passes nulls straight to the writer and hands the name list to a collection adapter.
 * fromJson reads the whole next value at once and picks the fields out of the resulting map. It
 * accepts the name either as a comma-separated string or as a list of strings.
 */
package fr.torralio.foundation.illustration

import com.squareup.moshi.FromJson as FromJsonMarker
import com.squareup.moshi.JsonAdapter
import unnamed.JsonOptions
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import unnamed.StreamFilterJsonHelper
import com.squareup.moshi.ToJson as ToJsonMarker
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "unused", "UNUSED_EXPRESSION")
internal class ReusableIllustrationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReusableIllustration>() {
    /**
     * Only toJson uses this adapter; fromJson reads the name from the raw value instead.
     */
    private val stringListAdapter: JsonAdapter<Collection<String>> = moshi.adapter(
        Types.newParameterizedType(
            Collection::class.java,
            String::class.java
        ), setOf(), "name"
    )

    @ToJsonMarker
    override fun toJson(writer: JsonWriter3, value: ReusableIllustration?) {
        if (value == null) {
            // A null illustration is written as JSON null rather than as an empty object.
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("name")
            stringListAdapter.toJson(writer, value.assetNames)
            writer.name("url")
            writer.value(value.urlTemplate)
            writer.name("url_dark")
            writer.value(value.urlDarkTemplate)
            writer.name("max_width")
            writer.value(value.maxWidth)
            writer.name("max_height")
            writer.value(value.maxHeight)
            writer.name("ratio")
            writer.value(value.ratio)
            writer.name("title")
            writer.value(value.title)
            writer.name("caption")
            writer.value(value.caption)
            writer.name("credits")
            writer.value(value.credits)
            writer.endObject()
        }
    }

    @FromJsonMarker
    override fun fromJson(jsonReader: JsonReader2): ReusableIllustration? {
        // readJsonValue consumes the entire next value, so an array, a primitive or null is read
        // past in full and gives a null result.
        val jsonElement = jsonReader.readJsonValue()
        if (jsonElement !is Map<*, *>) {
            return null
        }

        // "name" is either a comma-separated string or a list of strings
        val name = StreamFilterJsonHelper.getString("name", jsonElement)
        var assetNames =
            if (!name.isNullOrEmpty()) {
                // A non-empty string takes priority over a list, so "hero,hero_alt" becomes [hero,
                // hero_alt]; spaces around commas are kept.
                name.split(",")
            } else {
                // An empty or missing string falls back to a list, which is accepted only when
                // every item is a String; a single non-string item leaves assetNames null.
                StreamFilterJsonHelper.getList("name", jsonElement)
                    ?.takeIf { it.all { item -> item is String } }
                    ?.let { it as List<String> }
            }

        val urlTemplate = StreamFilterJsonHelper.getString("url", jsonElement)
        val urlDarkTemplate = StreamFilterJsonHelper.getString("url_dark", jsonElement)
        val maxWidth = StreamFilterJsonHelper.getFloat("max_width", jsonElement)
        val maxHeight = StreamFilterJsonHelper.getFloat("max_height", jsonElement)
        val ratio = StreamFilterJsonHelper.getRatio("ratio", jsonElement)
        val title = StreamFilterJsonHelper.getString("title", jsonElement)
        val caption = StreamFilterJsonHelper.getString("caption", jsonElement)
        val credits = StreamFilterJsonHelper.getString("credits", jsonElement)

        return ReusableIllustration(
            assetNames,
            urlTemplate,
            urlDarkTemplate,
            maxWidth,
            maxHeight,
            ratio,
            title,
            caption,
            credits
        )
    }

    companion object {
        val NO_OPTIONS: JsonOptions = JsonOptions()
    }
}
