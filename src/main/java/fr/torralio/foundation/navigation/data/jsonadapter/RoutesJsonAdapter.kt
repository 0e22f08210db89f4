/*
 * Converts a list of routes to and from JSON by handing each item to the Route adapter that moshi
 * supplies. Writing produces an array whose elements are each route's JSON text stored as a
 * string. Reading expects the whole array as one JSON string, parses it with org.json and passes
 * each element's text back to the Route adapter.
 */
package fr.torralio.foundation.navigation.data.jsonadapter

import fr.torralio.foundation.navigation.data.Route

import org.json.JSONArray

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import unnamed.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

class RoutesJsonAdapter(
    val moshi: Moshi
) : JsonAdapter<List<Route>?>() {
    @FromJson
    override fun fromJson(jsonReader: JsonReader): List<Route> {
        // A non-string input leaves this list empty, so the result is never null.
        val routes = mutableListOf<Route>()
        (jsonReader.readJsonValue() as? String)?.let { routeString ->
            val jsonArray: JSONArray = JSONArray(routeString)
            val size = jsonArray.length()
            for (index in 0 until size) {
                // toString gives the element's text whether it is a string or an object, so both
                // forms reach the Route adapter. Items that come back null are dropped rather than
                // failing the list.
                val journeyItemString = jsonArray.get(index).toString()
                val journeyItem =
                    moshi.adapter(Route::class.java).nullSafe().fromJsonValue(journeyItemString)
                if (journeyItem != null) {
                    routes.add(journeyItem)
                }
            }
        }

        return routes
    }

    @ToJson
    override fun toJson(writer: JsonWriter, routes: List<Route>?) {
        try {
            writer.beginArray()
            routes?.forEach { item ->
                val routeString = moshi.adapter(Route::class.java).nullSafe().toJson(item)
                writer.value(routeString)
            }
            writer.endArray()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
