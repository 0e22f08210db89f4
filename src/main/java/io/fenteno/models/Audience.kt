/*
 * Serializable audience with two optional ids, both null by default; publicId maps to the
 * public_id key.
 */
package io.fenteno.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Audience(
    val id: String? = null,
    @SerialName("public_id")
    val publicId: String? = null,
)
