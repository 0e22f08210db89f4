/*
 * Describes a serializable selection control with its options, default picks, selection limit and
 * linked user attribute, read from snake_case JSON keys.
 */
package io.fenteno.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the type is missing, decoding yields UNIQUE, and validateOnSelection defaults to false.
 */
@Serializable
data class Select(
    val id: String? = null,
    val type: SelectType = SelectType.UNIQUE,
    val options: List<SelectOption>? = null,
    @SerialName("default") val default: List<String>? = null,
    @SerialName("user_attribute") val userAttribute: UserAttribute? = null,
    @SerialName("max_selectable") val maxSelectable: Int? = null,
    @SerialName("validate_on_selection") val validateOnSelection: Boolean = false,
)
