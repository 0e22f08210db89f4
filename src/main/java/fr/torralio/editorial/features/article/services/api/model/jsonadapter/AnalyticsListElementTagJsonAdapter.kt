package fr.torralio.editorial.features.article.services.api.model.jsonadapter

import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import java.io.IOException
import unnamed.DefaultListAdapterFactory
import unnamed.FromJson
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.MapUtils
import unnamed.Moshi
import unnamed.ToJson

class AnalyticsListElementTagJsonAdapter(private val moshi: Moshi) : JsonAdapter<List<AnalyticsElementTag>>() {

    companion object {
        @JvmField
        val defaultFactory = DefaultListAdapterFactory()
    }

    @FromJson
    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonReader): List<AnalyticsElementTag> {
        val json = jsonReader.readJsonValue()
        // Expects an object holding a "tags" list. Any other shape gives null here and an empty
        // list below.
        val list = MapUtils.getList("tags", json as? Map<String, Any>)
        return list?.filterNotNull()
            ?.mapNotNull {
                moshi.adapter(AnalyticsElementTag::class.java)
                    .nullSafe()
                    .fromJsonValue(it as? Map<String, Any>)
            } ?: ArrayList()
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: List<AnalyticsElementTag>?) {}
}
