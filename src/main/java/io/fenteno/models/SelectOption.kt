/*
 * Serializable id and value pair; null defaults let either field be absent when decoded.
 */
package io.fenteno.models

import kotlinx.serialization.Serializable

@Serializable
data class SelectOption(
    val id: String? = null,
    val value: String? = null,
)
