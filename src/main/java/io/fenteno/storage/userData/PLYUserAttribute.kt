/*
 * Holds one key and value pair, serializable through kotlinx.serialization.
 */
package io.fenteno.storage.userData

import kotlinx.serialization.Serializable

@Serializable
data class PLYUserAttribute(
    val key: String,
    val value: PLYUserAttributeValue
)
