/*
 * Describes one error filter read from JSON: a regex pattern and an optional sampling rate that
 * decides at random whether a matching error code counts.
 */
package com.evdarix.courrierinternationallemag.analytics.data

import java.util.regex.Pattern
import kotlin.random.Random
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ErrorFilter(
    @Json(name = "type")
    val type: String,
    @Json(name = "pattern")
    val pattern: String,
    @Json(name = "sampling")
    val sampling: Double?,
) {
    fun matchesErrorCode(errorCode: String): Boolean {
        val pattern = Pattern.compile(pattern)
        // The pattern must match the whole code, not just part of it.
        return if (pattern.toRegex().matches(errorCode)) {
            val random = Random.nextDouble(0.0, 1.0)
            // Null sampling acts as 1.0, so every match passes.
            random < (sampling ?: 1.0)
        } else {
            false
        }
    }
}
