/*
 * Models a serializable trigger that pairs an optional event with its actions and campaign ids.
 */
package io.fenteno.models

import io.fenteno.views.presentation.models.Action
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the input decode as null or as empty lists.
 */
@Serializable
data class PLYTrigger(
    val event: String? = null,
    val actions: List<Action> = emptyList(),
    @SerialName("campaigns") val campaignsId: List<String> = emptyList(),
)
