/*
 * Turns one JSON object into an AnalyticsElementTag. The whole value is read as a map, and the
 * provider string decides whether a tag is produced at all. The parsing_filter entry is decoded by
 * the ParsingFilter adapter that the injected Moshi resolves. Every top-level entry is kept as
 * parameters.
 */
package fr.torralio.editorial.features.article.services.api.model.jsonadapter

import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import java.io.IOException
import unnamed.DefaultAdapterFactory
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import unnamed.MapUtils
import com.squareup.moshi.Moshi
import unnamed.ParsingFilter
import com.squareup.moshi.ToJson

class AnalyticsElementTagJsonAdapter(private val moshi: Moshi) : JsonAdapter<AnalyticsElementTag>() {

    companion object {
        @JvmField
        val defaultFactory = DefaultAdapterFactory()
    }

    @FromJson
    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonReader): AnalyticsElementTag? {
        // The reader is consumed in full and cast to a string-keyed map, so the input is expected
        // to be a JSON object.
        val map = jsonReader.readJsonValue() as Map<String, Any>
        // When MapUtils.getString gives no provider, the method returns null instead of throwing,
        // so callers can skip the item.
        val provider = MapUtils.getString("provider", map) ?: return null
        return AnalyticsElementTag(
            provider = provider,
            parsingFilter = moshi.adapter(ParsingFilter::class.java).fromJsonValue(map["parsing_filter"]),
            parameters = map.entries.associateTo(HashMap()) { it.key to it.value },
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: AnalyticsElementTag?) {}
}
