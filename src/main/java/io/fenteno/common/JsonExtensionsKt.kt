/*
 * Converts loosely typed values from maps and lists into kotlinx.serialization JSON trees.
 * mapJsonValue handles one map entry and hands List and Map values to the two toJsonElement
 * overloads, which call each other for nested collections. Dates and Instants become ISO-8601
 * strings. Types with no branch, such as Long or Double, are dropped rather than converted.
 */
package io.fenteno.common

import io.fenteno.views.toISO8601
import java.time.Instant
import java.util.Date
import kotlinx.serialization.json.JsonArray as JsonListWrapper
import kotlinx.serialization.json.JsonObject as JsonMapWrapper
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonElement as SerializedValue

/**
 * Returns null instead of throwing when the value is null or has no matching branch, so callers
 * must be ready to omit the entry. Only the value is read; the key plays no part.
 */
internal fun Map.Entry<String, Any?>.mapJsonValue(): SerializedValue? {
    val v = this.value
    return when(v) {
        is Date -> {
            // Date are stored as String
            JsonPrimitive(v.toISO8601())
        }
        is String -> {
            JsonPrimitive(v)
        }
        is Boolean -> {
            JsonPrimitive(v)
        }
        is Int -> {
            JsonPrimitive(v)
        }
        is Float -> {
            JsonPrimitive(v)
        }
        is Array<*> -> {
            // An array converts only when every element has the same supported type. A mixed array
            // or one holding a null yields null. An empty array passes the first test and becomes
            // an empty JSON array.
            when {
                v.all { it is String } -> JsonListWrapper(v.map {
                    JsonPrimitive(it as String)
                })
                v.all { it is Int } -> JsonListWrapper(v.map {
                    JsonPrimitive(it as Int)
                })
                v.all { it is Float } -> JsonListWrapper(v.map {
                    JsonPrimitive(it as Float)
                })
                v.all { it is Boolean } -> JsonListWrapper(v.map {
                    JsonPrimitive(it as Boolean)
                })
                else -> null
            }
        }
        is List<*> -> {
            v.toJsonElement()
        }
        is Map<*,*> -> {
            v.toJsonElement()
        }
        is Instant -> {
            JsonPrimitive(v.toString())
        }
        else -> {
            null
        }
    }
}
internal fun List<*>.toJsonElement(): SerializedValue {
    val array = mutableListOf<SerializedValue>()
    // Unsupported items, including nulls and nested arrays, are skipped. The result can therefore
    // be shorter than the list, with later items shifted to lower indices.
    this.forEach { item ->
        when(item) {
            is Map<*,*> -> array.add(item.toJsonElement())
            is List<*> -> array.add(item.toJsonElement())
            is String -> array.add(JsonPrimitive(item))
            is Boolean -> array.add(JsonPrimitive(item))
            is Int -> array.add(JsonPrimitive(item))
            is Float -> array.add(JsonPrimitive(item))
            // Date and Instant are stored as String
            is Date -> array.add(JsonPrimitive(item.toISO8601()))
            is Instant -> array.add(JsonPrimitive(item.toString()))
            else -> {}
        }
    }
    return JsonListWrapper(array)
}

internal fun Map<*,*>.toJsonElement(): SerializedValue {
    val jsonObject = mutableMapOf<String, SerializedValue>()
    this.forEach { (key, item) ->
        if (key !is String || item == null) return@forEach
        when(item) {
            is Map<*,*> -> jsonObject[key] = item.toJsonElement()
            is List<*> -> jsonObject[key] = item.toJsonElement()
            is String -> jsonObject[key] = JsonPrimitive(item)
            is Boolean -> jsonObject[key] = JsonPrimitive(item)
            is Int -> jsonObject[key] = JsonPrimitive(item)
            is Float -> jsonObject[key] = JsonPrimitive(item)
            // Date and Instant are stored as String
            is Date -> jsonObject[key] = JsonPrimitive(item.toISO8601())
            is Instant -> jsonObject[key] = JsonPrimitive(item.toString())
            else -> {}
        }
    }
    return JsonMapWrapper(jsonObject)
}
