package io.fenteno.common

import io.fenteno.views.toISO8601
import java.time.Instant
import java.util.Date
import unnamed.JsonListWrapper
import unnamed.JsonMapWrapper
import unnamed.JsonPrimitiveFactory
import unnamed.SerializedValue

/**
 * Converts one map entry's value to a serialized value, or null when the type is not handled, so
 * callers can drop the entry. Only Int and Float numbers are mapped; Long or Double values fall to
 * the else branch and return null.
 */
internal fun Map.Entry<String, Any?>.mapJsonValue(): SerializedValue? {
    val v = this.value
    return when(v) {
        is Date -> {
            // Date are stored as String
            JsonPrimitiveFactory.ofString(v.toISO8601())
        }
        is String -> {
            JsonPrimitiveFactory.ofString(v)
        }
        is Boolean -> {
            JsonPrimitiveFactory.ofBoolean(v)
        }
        is Int -> {
            JsonPrimitiveFactory.ofNumber(v)
        }
        is Float -> {
            JsonPrimitiveFactory.ofNumber(v)
        }
        is Array<*> -> {
            // An array is kept only when every element has the same supported type. A mixed array,
            // or one holding a null, returns null. An empty array passes the first check and
            // becomes an empty string list.
            when {
                v.all { it is String } -> JsonListWrapper(v.map {
                    JsonPrimitiveFactory.ofString(it as String)
                })
                v.all { it is Int } -> JsonListWrapper(v.map {
                    JsonPrimitiveFactory.ofNumber(it as Int)
                })
                v.all { it is Float } -> JsonListWrapper(v.map {
                    JsonPrimitiveFactory.ofNumber(it as Float)
                })
                v.all { it is Boolean } -> JsonListWrapper(v.map {
                    JsonPrimitiveFactory.ofBoolean(it as Boolean)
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
            JsonPrimitiveFactory.ofString(v.toString())
        }
        else -> {
            null
        }
    }
}
/**
 * Unsupported items, nulls included, are skipped rather than failing, so the result can be shorter
 * than the source list. For example, listOf("a", null, 1L) gives a one-element list.
 */
internal fun List<*>.toJsonElement(): SerializedValue {
    val array = mutableListOf<SerializedValue>()
    this.forEach { item ->
        when(item) {
            is Map<*,*> -> array.add(item.toJsonElement())
            is List<*> -> array.add(item.toJsonElement())
            is String -> array.add(JsonPrimitiveFactory.ofString(item))
            is Boolean -> array.add(JsonPrimitiveFactory.ofBoolean(item))
            is Int -> array.add(JsonPrimitiveFactory.ofNumber(item))
            is Float -> array.add(JsonPrimitiveFactory.ofNumber(item))
            // Date and Instant are stored as String
            is Date -> array.add(JsonPrimitiveFactory.ofString(item.toISO8601()))
            is Instant -> array.add(JsonPrimitiveFactory.ofString(item.toString()))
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
            is String -> jsonObject[key] = JsonPrimitiveFactory.ofString(item)
            is Boolean -> jsonObject[key] = JsonPrimitiveFactory.ofBoolean(item)
            is Int -> jsonObject[key] = JsonPrimitiveFactory.ofNumber(item)
            is Float -> jsonObject[key] = JsonPrimitiveFactory.ofNumber(item)
            // Date and Instant are stored as String
            is Date -> jsonObject[key] = JsonPrimitiveFactory.ofString(item.toISO8601())
            is Instant -> jsonObject[key] = JsonPrimitiveFactory.ofString(item.toString())
            else -> {}
        }
    }
    return JsonMapWrapper(jsonObject)
}
