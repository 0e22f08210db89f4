/*
 * Converts a list of StackRoute values to and from JSON in the same way as the route list adapter.
 * Each item is serialized by the StackRoute adapter from moshi and written as a string element.
 * Reading takes the whole array as one JSON string, parses it with org.json and hands each
 * element's text back to that adapter.
 */
package fr.torralio.foundation.navigation.data.jsonadapter

import fr.torralio.foundation.navigation.controller.StackRoute

import org.json.JSONArray

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import unnamed.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

class StackRoutesJsonAdapter(val moshi: Moshi) : JsonAdapter<List<StackRoute>?>() {
    @FromJson
    override fun fromJson(jsonReader: JsonReader): List<StackRoute> {
        // A non-string input leaves this list empty rather than null.
        val stackRoutes = mutableListOf<StackRoute>()
        (jsonReader.readJsonValue() as? String)?.let { stackRouteString ->
            val jsonArray: JSONArray = JSONArray(stackRouteString)
            val size = jsonArray.length()
            for (index in 0 until size) {
                // Elements may be strings or objects, since toString yields JSON text either way;
                // items that come back null are skipped.
                val stackRouteItemString = jsonArray.get(index).toString()
                val stackRoute =
                    moshi.adapter(StackRoute::class.java).nullSafe().fromJsonValue(stackRouteItemString)
                if (stackRoute != null) {
                    stackRoutes.add(stackRoute)
                }
            }
        }

        return stackRoutes
    }

    @ToJson
    override fun toJson(writer: JsonWriter, stackRoutes: List<StackRoute>?) {
        try {
            writer.beginArray()
            stackRoutes?.forEach { item ->
                val stackRouteString = moshi.adapter(StackRoute::class.java).nullSafe().toJson(item)
                // Each stack route is written as its JSON text in string form, which is the form
                // fromJson expects for every element.
                writer.value(stackRouteString)
            }
            writer.endArray()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
