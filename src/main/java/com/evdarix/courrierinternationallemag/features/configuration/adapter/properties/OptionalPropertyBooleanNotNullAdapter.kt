/*
 * Reads a qualified Boolean that is never null: a JSON null or any non-boolean value becomes
 * false. Writing passes the value through unchanged.
 */
package com.evdarix.courrierinternationallemag.features.configuration.adapter.properties

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

@StabilityInferred(parameters = 1)
class OptionalPropertyBooleanNotNullAdapter {
    @FromJson
    @OptionalPropertyBooleanNotNull
    fun fromJson(reader: JsonReader?): Boolean {
        // A JSON null token has to be consumed with skipValue before returning, or the reader
        // would still sit on it for the next property.
        if (reader?.peek() == JsonReader.Token.NULL) {
            // Skip null if exist as this property is not nullable
            reader.skipValue()
            return false
        }

        // Non-boolean values such as the string "true" or the number 1 are consumed and give
        // false.
        return reader?.readJsonValue() as? Boolean ?: false
    }

    @ToJson
    fun toJson(@OptionalPropertyBooleanNotNull value: Boolean): Boolean {
        return value
    }
}
