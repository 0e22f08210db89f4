/*
 * Converts AnalyticsElementTag to and from a JSON object. Reading decodes the whole object into a
 * map, requires a provider string, decodes parsing_filter through Moshi's StreamFilter adapter and
 * keeps every original entry as rawJSON. Writing replays the rawJSON entries whose value types are
 * supported, then writes parsing_filter from the property. A tag read and then written therefore
 * keeps its original keys of supported types, provider among them.
 */
package fr.torralio.foundation.analytics.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import fr.torralio.foundation.filters.StreamFilter
import unnamed.StreamFilterJsonHelper
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.HashMap

class AnalyticsElementTagJsonAdapter(private val moshi: Moshi) : JsonAdapter<AnalyticsElementTag>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): AnalyticsElementTag? {
        val map = jsonReader.readJsonValue() as Map<String, Any>
        // A missing provider makes this method return null rather than throw.
        val provider = StreamFilterJsonHelper.getString("provider", map) ?: return null
        // The filter adapter is looked up on every call from the Moshi instance passed to the
        // constructor.
        val parsingFilterNotNullJsonAdapter = moshi.adapter<StreamFilter>(StreamFilter::class.java, Util.NO_ANNOTATIONS, null)
        return AnalyticsElementTag(
            provider,
            parsingFilterNotNullJsonAdapter.fromJsonValue(map["parsing_filter"]),
            HashMap<String, Any>().apply {
                // Every entry is copied, so rawJSON also holds provider and parsing_filter in
                // their raw decoded form.
                map.entries.forEach {
                    put(it.key, it.value)
                }
            }
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: AnalyticsElementTag?) {
        writer.beginObject()
        value?.rawJSON?.forEach {
            // Strings, booleans, numbers, nested maps, lists and nulls are written; other
            // values in rawJSON are skipped. "parsing_filter" is written from parsingFilter below.
            if (it.key == "parsing_filter") return@forEach
            // Values from readJsonValue arrive as String, Boolean, Double, List, Map or null, so
            // numbers in a tag parsed by this adapter take the Double branch.
            when (it.value) {
                is String -> writer.name(it.key).value(it.value as String)
                is Boolean -> writer.name(it.key).value(it.value as Boolean?)
                is Int -> writer.name(it.key).value(it.value as Int)
                is Double -> writer.name(it.key).value(it.value as Double)
                is Float -> writer.name(it.key).value(it.value as Float)
                is Long -> writer.name(it.key).value(it.value as Long)
                null -> writer.name(it.key).nullValue()
                is List<*> -> {
                    writer.name(it.key)
                    // Lists go through Moshi's Object adapter, which writes each element according
                    // to its runtime type.
                    moshi.adapter<Any>(Any::class.java).toJson(writer, it.value)
                }
                is Map<*, *> -> {
                    val adapter = moshi.adapter<Map<String, Any>>(
                        Types.newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            Any::class.java
                        ),
                        Util.NO_ANNOTATIONS,
                        null
                    )
                    writer.name(it.key)
                    adapter.nullSafe().toJson(writer, it.value as Map<String, Any>)
                }
            }
        }

        val adapter = moshi.adapter<StreamFilter>(StreamFilter::class.java, Util.NO_ANNOTATIONS, null)
        // Written after the rawJSON loop, which skips any "parsing_filter" key held in rawJSON;
        // with no filter a JSON null is written.
        writer.name("parsing_filter")
        // With a null value the loop above writes nothing, so the output is an object holding only
        // parsing_filter set to null.
        adapter.nullSafe().toJson(writer, value?.parsingFilter)

        writer.endObject()
    }
}
