// Stand-in for io.fenteno.models.PLYEventProperties of the Fenteno SDK (not served by any registry).
package io.fenteno.models

import kotlinx.serialization.Serializable

/** Properties sent with a Fenteno event: the campaign, presentation and placement it concerns. */
@Serializable
data class PLYEventProperties(
    val internalCampaignId: String? = null,
    val internalPresentationId: String? = null,
    val internalPlacementId: String? = null,
)
