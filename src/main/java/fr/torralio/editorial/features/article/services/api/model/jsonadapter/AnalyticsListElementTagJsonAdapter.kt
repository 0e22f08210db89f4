/*
 * Decodes a list of analytics tags from the "tags" entry of a JSON object. Each usable item goes
 * through the AnalyticsElementTag adapter that the injected Moshi resolves. A missing list gives
 * an empty list, never null.
 */
package fr.torralio.editorial.features.article.services.api.model.jsonadapter

import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import java.io.IOException
import unnamed.DefaultListAdapterFactory
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import unnamed.MapUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

class AnalyticsListElementTagJsonAdapter(private val moshi: Moshi) : JsonAdapter<List<AnalyticsElementTag>>() {

    companion object {
        @JvmField
        val defaultFactory = DefaultListAdapterFactory()
    }

    @FromJson
    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonReader): List<AnalyticsElementTag> {
        val json = jsonReader.readJsonValue()
        // The safe cast hands null to MapUtils.getList when the top-level value is not an object.
        val list = MapUtils.getList("tags", json as? Map<String, Any>)
        // filterNotNull drops JSON nulls and mapNotNull drops items decoded to null; for tags
        // [{"provider":"a"}, null, {}] the {} item has no provider, so one tag results.
        return list?.filterNotNull()
            ?.mapNotNull {
                // nullSafe turns an item that is not an object, and so is cast to null, into a
                // null result that mapNotNull then discards.
                moshi.adapter(AnalyticsElementTag::class.java)
                    .nullSafe()
                    .fromJsonValue(it as? Map<String, Any>)
            } ?: ArrayList()
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: List<AnalyticsElementTag>?) {}
}
