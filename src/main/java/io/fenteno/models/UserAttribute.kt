/*
 * Serializable pairing of a key with its PLYUserAttributeType; missing fields decode as null.
 */
package io.fenteno.models

import io.fenteno.storage.userData.PLYUserAttributeType
import kotlinx.serialization.Serializable

@Serializable
data class UserAttribute(
    val key: String? = null,
    val type: PLYUserAttributeType? = null,
)
