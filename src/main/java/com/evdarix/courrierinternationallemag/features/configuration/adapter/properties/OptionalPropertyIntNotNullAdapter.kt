/*
 * Reads a qualified Int that is never null: a JSON null or a non-numeric value gives 0. Writing
 * returns the value unchanged.
 */
package com.evdarix.courrierinternationallemag.features.configuration.adapter.properties

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

@StabilityInferred(parameters = 1)
class OptionalPropertyIntNotNullAdapter {
    @FromJson
    @OptionalPropertyIntNotNull
    fun fromJson(reader: JsonReader?): Int {
        if (reader?.peek() == JsonReader.Token.NULL) {
            // Skip null if exist as this property is not nullable
            reader.skipValue()
            return 0
        }

        // Any JSON number is accepted and truncated by toInt, e.g. 3.7 gives 3, while a numeric
        // string such as "3" gives 0.
        return (reader?.readJsonValue() as? Number)?.toInt() ?: 0
    }

    @ToJson
    fun toJson(@OptionalPropertyIntNotNull value: Int): Int {
        return value
    }
}
