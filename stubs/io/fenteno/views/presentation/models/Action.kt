// Stand-in for io.fenteno.views.presentation.models.Action of the Fenteno SDK (not served by any registry).
package io.fenteno.views.presentation.models

import io.fenteno.ext.ActionType
import kotlinx.serialization.Serializable

/** An action of a paywall or campaign trigger. */
@Serializable
data class Action(
    val type: ActionType? = null,
    val urlId: String? = null,
)
