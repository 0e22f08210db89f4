/*
 * A Gson deserializer that turns a JSON object into a HashMap of plain Kotlin values. deserialize
 * hands the root to toMap, which calls read on each value. read dispatches on the element kind and
 * calls back into toMap or toList, so nested objects and arrays of any depth come out as maps and
 * lists.
 */
package fr.torralio.foundation.webview

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Reads a web page's action parameters into a map of plain values, keeping whole numbers as Int or
 * Long instead of the Double that Gson gives every JSON number.
 */
class MapNumberDeserializer : JsonDeserializer<HashMap<String, Any?>> {

    /**
     * The root must be a JSON object; asJsonObject throws IllegalStateException for an array or a
     * primitive.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): HashMap<String, Any?> =
        toMap(json.asJsonObject)

    private fun toMap(obj: JsonObject): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        for ((key, value) in obj.entrySet()) {
            map[key] = read(value)
        }
        return map
    }

    private fun toList(array: JsonArray): List<Any?> = array.map { read(it) }

    private fun read(element: JsonElement): Any? = when {
        element.isJsonNull -> null
        element.isJsonObject -> toMap(element.asJsonObject)
        element.isJsonArray -> toList(element.asJsonArray)
        element.asJsonPrimitive.isBoolean -> element.asBoolean
        element.asJsonPrimitive.isString -> element.asString
        else -> {
            val number = element.asNumber.toDouble()
            when {
                // A fractional part keeps the Double, e.g. 2.5 stays 2.5, while 3 and 3.0 both
                // become Int 3. 3000000000 is above Int.MAX_VALUE and becomes a Long.
                number % 1.0 != 0.0 -> number
                number >= Int.MIN_VALUE && number <= Int.MAX_VALUE -> number.toInt()
                else -> number.toLong()
            }
        }
    }
}
