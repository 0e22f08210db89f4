/*
 * Serializable event with a required id and name; properties are optional and default to null.
 */
package io.fenteno.network

import io.fenteno.models.PLYEventProperties
import kotlinx.serialization.Serializable

@Serializable
internal class EventApi(
    val id: String,
    val name: String,
    val properties: PLYEventProperties? = null
)
