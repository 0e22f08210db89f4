/*
 * Converts one StackRoute, made of an index and an optional route list, to and from JSON. toJson
 * serializes the list with moshi's List<Route> adapter and writes that text as the string value of
 * routes. fromJson expects the whole object as a JSON string, parses it with org.json and passes
 * the routes text back through the same list adapter.
 */
package fr.torralio.foundation.navigation.data.jsonadapter

import fr.torralio.foundation.navigation.controller.StackRoute
import fr.torralio.foundation.navigation.data.Route

import org.json.JSONArray
import org.json.JSONObject

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import unnamed.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

class StackRouteJsonAdapter(val moshi: Moshi) : JsonAdapter<StackRoute>() {
    @FromJson
    override fun fromJson(jsonReader: JsonReader): StackRoute? {
        (jsonReader.readJsonValue() as? String)?.let { jsonItemObjectString ->
            val jsonObject = JSONObject(jsonItemObjectString)

            // org.json gives small integers as Int, so a non-number index, or one outside the Int
            // range, casts to null and the method returns null. A missing index or routes key
            // makes the lookup throw JSONException, which is not caught here.
            val index = jsonObject["index"] as? Int?
            val stackRouteString = jsonObject["routes"] as? String

            // This parses the nested routes string, then turns it back into text for the list
            // adapter. A routes field holding the text null gives no list.
            val routesArray = stackRouteString?.takeIf { it != "null" }?.let { JSONArray(it).toString() }
            val routes = moshi
                .adapter<List<Route>>(Types.newParameterizedType(List::class.java, Route::class.java))
                .nullSafe()
                .fromJsonValue(routesArray) as List<Route>?

            if (index == null) {
                return null
            }

            // Any list that is read is copied into a mutable list; when routes was the string
            // "null", routes stays null.
            return StackRoute(
                index = index,
                routes = routes?.toMutableList()
            )
        } ?: return null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, stackRoute: StackRoute?) {
        // Any failure is logged and not rethrown. With a null stackRoute, index is written as JSON
        // null and routes as the string "null".
        try {
            val stackRouteListType = Types.newParameterizedType(List::class.java, Route::class.java)
            val stackRouteListString =
                moshi.adapter<List<Route?>>(stackRouteListType).nullSafe().toJson(stackRoute?.routes)

            writer.beginObject()
            writer.name("index").value(stackRoute?.index)
            writer.name("routes").value(stackRouteListString)
            writer.endObject()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
