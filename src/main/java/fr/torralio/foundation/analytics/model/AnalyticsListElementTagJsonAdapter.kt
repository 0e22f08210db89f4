/*
 * Converts a list of AnalyticsElementTag to and from an object whose "tags" array holds one object
 * per tag. Each element is decoded or encoded through Moshi's AnalyticsElementTag adapter, which
 * is wrapped in nullSafe and looked up again for every element.
 */
package fr.torralio.foundation.analytics.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.StreamFilterJsonHelper
import com.squareup.moshi.ToJson
import com.squareup.moshi.internal.Util

class AnalyticsListElementTagJsonAdapter(private val moshi: Moshi) :
    JsonAdapter<List<AnalyticsElementTag>>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): List<AnalyticsElementTag> {
        val map = jsonReader.readJsonValue() as? Map<String, Any>
        val jsonList = StreamFilterJsonHelper.getRawList("tags", map)
        val analyticsElementTagList = mutableListOf<AnalyticsElementTag>()
        // Null entries are dropped first. Entries that are not objects become null through the
        // safe cast, and any element the tag adapter turns into null is left out, so the result
        // can be shorter than the array.
        jsonList?.filterNotNull()?.forEach {
            val analyticsElementTagJsonAdapter =
                moshi.adapter<AnalyticsElementTag>(AnalyticsElementTag::class.java, Util.NO_ANNOTATIONS, null).nullSafe()
            val analyticsElementTag = analyticsElementTagJsonAdapter.fromJsonValue(it as? Map<*, *>)
            if (analyticsElementTag != null) {
                analyticsElementTagList.add(analyticsElementTag)
            }
        }
        return analyticsElementTagList
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: List<AnalyticsElementTag>?) {
        // A null or empty list still writes the wrapping object with an empty tags array.
        writer.beginObject()
        writer.name("tags")
        writer.beginArray()
        value?.forEach {
            val analyticsElementTagJsonAdapter =
                moshi.adapter<AnalyticsElementTag>(AnalyticsElementTag::class.java, Util.NO_ANNOTATIONS, null).nullSafe()
            analyticsElementTagJsonAdapter.toJson(writer, it)
        }
        writer.endArray()
        writer.endObject()
    }
}
