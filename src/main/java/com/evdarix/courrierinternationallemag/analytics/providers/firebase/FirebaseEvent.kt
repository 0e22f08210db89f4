/*
 * Holds one parsed "firebase" tag of type "event": its name, static and computed parameters, and
 * flags for page counting and background sending.
 */
package com.evdarix.courrierinternationallemag.analytics.providers.firebase

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class FirebaseEvent(
    val name: String,
    val type: String,
    val properties: Map<String, Any?>,
    val incrementPageViewCount: Boolean,
    val allowedInBackground: Boolean,
    val computedData: Map<String, String>,
) {
    companion object
}
