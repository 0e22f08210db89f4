/*
 * Reads a qualified optional String from the decoded JSON value, turning a number into its rounded
 * text and anything else into null.
 */
package com.evdarix.courrierinternationallemag.features.configuration.adapter.properties

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kotlin.math.roundToInt

@StabilityInferred(parameters = 1)
class OptionalPropertyStringAdapter {
    @FromJson
    @OptionalPropertyString
    fun fromJson(value: Any?): String? {
        // Moshi passes JSON numbers here as Double, e.g. 2.5 rounds to "3" and 42 to "42";
        // booleans, objects and arrays give null.
        return when (value) {
            is String -> value
            // A numeric value is rounded and kept as a string
            is Double -> value.roundToInt().toString()
            else -> null
        }
    }

    @ToJson
    fun toJson(@OptionalPropertyString value: String?): String? {
        return value
    }
}
