/*
 * Reads a JSON array into a list of StreamFilter, decoding each element separately with Moshi's
 * StreamFilter adapter. Elements that decode to null are dropped.
 */
package fr.torralio.foundation.filters.adapters

import fr.torralio.foundation.filters.StreamFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

internal class StreamFiltersJsonAdapter(private val moshi: Moshi) :
    JsonAdapter<List<StreamFilter>>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader2): List<StreamFilter>? {
        // Anything other than an array gives null for the whole list, not an empty list.
        val jlistObj = jsonReader.readJsonValue() as? ArrayList<*> ?: return null
        // The adapter is looked up once per call and reused for every element.
        val adapter = moshi.adapter<StreamFilter>(StreamFilter::class.java, EmptySets.NO_ANNOTATIONS, null)
        return jlistObj.mapNotNull { json ->
            adapter
                .nullSafe()
                .fromJsonValue(json)
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter3, value: List<StreamFilter>?) {
        throw NotImplementedError()
    }
}
